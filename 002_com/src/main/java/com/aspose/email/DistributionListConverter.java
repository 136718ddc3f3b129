/*
 * Turns a distribution list item into a MAPI message. The constructor checks the item and stores
 * it. Because the constructor fixes mode at 0, each getMessage call builds a new message through
 * MessageConverter.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.system.EnumExtensions;

class DistributionListConverter
{
	public DistributionListConverter(DistributionListType distributionList)
	{

		mode = 0;
		if (distributionList == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		// The item class must equal a fixed decoded value under StringUtils comparison mode 3. Any
		// other class is rejected before the item is stored.
		if (!StringUtils.equals(distributionList.getItemClass(), StringDecoder.decode(new byte[]{}), (short)3))
		{
			throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
		}
		this.distributionList = distributionList;
	}
	private final DistributionListType distributionList;
	private final MapiMessage cachedMessage = null;
	private final int mode;
	private int version = 1;

	public final MapiMessage getMessage()
	{
		switch (mode)
		{
			case 0:
				return buildMessage();
			case 1:
				return cachedMessage;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ContactMessageKind.class, mode));
		}
	}

	private MapiMessage buildMessage()
	{
		MapiMessage msg = MessageConverter.toMapiMessage(distributionList);
		// The display name is set only when the item has one, so a null name leaves the converted
		// message as it is.
		if (distributionList.getDisplayName() != null)
		{
			msg.setProperty(KnownPropertyList.DISPLAY_NAME, distributionList.getDisplayName());
		}
		return msg;
	}





}
