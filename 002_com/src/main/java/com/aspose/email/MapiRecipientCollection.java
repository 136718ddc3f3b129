package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Represents MSGRecipient collection in MSG file format
 *
 */
public class MapiRecipientCollection extends Collection<MapiRecipient>
{
	/**
	 * {@link MapiRecipientCollection} Constructor
	 */
	public MapiRecipientCollection()
	{
	}

	/**
	 * {@link MapiRecipientCollection} Constructor
	 */
	MapiRecipientCollection(MapiMessageItemBase owner)
	{
		this.owner = owner;
	}

	/**
	 * Adds a new recipient to the MSG recipient collection.
	 * @param address Email address of the new recipient
	 * @param displayName Display name of the new recipient
	 * @param recipientType Recipient Type of the new recipient
	 */
	final public void add(String address, String displayName, int recipientType)
	{
		Preconditions.requireNonNull(address, StringDecoder.decode(new byte[] {}));

		if (address.startsWith("["))
		{
			if (StringUtils.startsWith(address, StringDecoder.decode(new byte[] {}), EncodingUtils.getComparison()) && StringUtils.endsWith(address, "]"))
			{
				this.add(address, StringDecoder.decode(new byte[] {}), displayName, recipientType);
				return;
			}

			if (StringUtils.startsWith(address, StringDecoder.decode(new byte[] {}), EncodingUtils.getComparison()) && StringUtils.endsWith(address, "]"))
			{
				this.add(address, "", displayName, recipientType);
				return;
			}

			if (StringUtils.startsWith(address, StringDecoder.decode(new byte[] {}), EncodingUtils.getComparison()) && StringUtils.endsWith(address, "]"))
			{
				this.add(address, StringDecoder.decode(new byte[] {}), displayName, recipientType);
				return;
			}
		}

		this.add(address, StringDecoder.decode(new byte[] {}), displayName, recipientType);
	}

	/**
	 * Adds a new recipient to the MSG Recipient Collection.
	 * @param address Email address of the new recipient
	 * @param addressType Address type of the new recipient
	 * @param displayName Display name of the new recipient
	 * @param recipientType Recipient type of the new recipient
	 */
	public final void add(String address, String addressType, String displayName, int recipientType)
	{
		addValidated(address, addressType, displayName, recipientType, true);
	}

	final void addValidated(String address, String addressType, String displayName, int recipientType, boolean updateRecipientNames)
	{
		// Validate a non-empty address against its type; an empty one is stored as empty string
		if (!StringUtils.isNullOrEmpty(address))
		{
			if ((StringDecoder.decode(new byte[] {}).equals(addressType)) && !AddressUtils.isValidAddress(address))
				throw new ArgumentException(StringDecoder.decode(new byte[] {}) + address + "'");

			if (("".equals(addressType)) && !AddressUtils.isValidAddressType(address))
				throw new ArgumentException(StringDecoder.decode(new byte[] {}) + address + "'");

			if ((StringDecoder.decode(new byte[] {}).equals(addressType)) && !AddressUtils.isValidSmtpAddress(address) && !AddressUtils.isValidUnicodeAddress(address))
				throw new ArgumentException(StringDecoder.decode(new byte[] {}) + address + "'");

			if ((StringDecoder.decode(new byte[] {}).equals(addressType)) && !AddressUtils.isValidUnicodeAddress(address))
				throw new ArgumentException(StringDecoder.decode(new byte[] {}) + address + "'");
		}
		else
			address = StringUtils.EMPTY;

		int cp = owner != null ? (int)owner.getCodePage() : 1252;
		int encodingType = 1;
		if (owner != null)
		{
			encodingType = (owner.isStoreUnicodeOk()) ? 1 : 0;
		}

		MapiRecipient item = new MapiRecipient(address, addressType, displayName, recipientType, this.size(), encodingType, cp);
		addMapiRecipient(item);

		if (owner != null && updateRecipientNames)
			owner.setRecipientNames(item.getRecipientType());
	}

	/**
	 * To, Cc or Bcc message recipient depending on recipient type value specified.
	 * @param item The MSG Recipient
	 */
	final public void addMapiRecipient(MapiRecipient item)
	{
		Preconditions.requireNonNull(item, StringDecoder.decode(new byte[] {}));

		if (owner != null)
			item.setOwner(owner);

		super.addItem(item);
	}

	/**
	 * Inserts a new recipient to the MSG recipient collection, at the specified index.
	 * @param index Location at which recipient is to be inserted
	 * @param item The MsgRecipient
	 */
	final public void insertMapiRecipient(int index, MapiRecipient item)
	{
		if (owner != null)
			item.setOwner(owner);

		super.insertItem(index, item);
	}

	private MapiMessageItemBase owner;

	final void copyTo(MapiRecipientCollection dc)
	{
		for (MapiRecipient recipient : this)
			dc.addMapiRecipient(recipient.copy());
	}
}
