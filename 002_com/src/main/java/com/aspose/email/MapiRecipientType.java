package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Recipient types
 * 
 */
public final class MapiRecipientType extends Enum
{
	private MapiRecipientType() {}

	//Unknown recipient type
	public static final int Unknown = -1;
	//Normal message recipient.
	public static final int MAPI_TO = 0x00000001;
	//Carbon copy recipient
	public static final int MAPI_CC = 0x00000002;
	//Blind carbon copy recipient
	public static final int MAPI_BCC = 0x00000003;

	//Message originator, as described by the request.
	public static final int MAPI_P1 = 0x10000000;
	//*RecipientEntry* is known to have submitted this message
	public static final int MAPI_SUBMITTED = 0x80000000;

	static
	{
		Enum.register(new SimpleEnum(MapiRecipientType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0x00000003);
				addConstant(StringDecoder.decode(new byte[] {}), 0x00000002);
				addConstant(StringDecoder.decode(new byte[] {}),(int)0x10000000);
				addConstant(StringDecoder.decode(new byte[] {}), (int)0x80000000);
				addConstant(StringDecoder.decode(new byte[] {}), 0x00000001);
				addConstant(StringDecoder.decode(new byte[] {}), -1);

			}
		});
	}
}
