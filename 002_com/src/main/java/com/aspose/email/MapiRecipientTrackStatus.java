package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Recipient status (used by sender to track delivery status)
 * 
 */
public final class MapiRecipientTrackStatus extends Enum
{
	private MapiRecipientTrackStatus() {}

	/**
	 * No status
	 */
	public static final int None = 0x00000000;
	/**
	 * Recipient has not yet responded
	 */
	public static final int Tentative = 0x00000001;
	/**
	 * Response was accepted positively
	 */
	public static final int Accepted = 0x00000002;
	//Response was accepted negatively
	public static final int Declined = 0x00000003;

	static
	{
		Enum.register(new SimpleEnum(MapiRecipientTrackStatus.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0x00000000);
				addConstant(StringDecoder.decode(new byte[] {}), 0x00000001);
				addConstant(StringDecoder.decode(new byte[] {}), 0x00000002);
				addConstant(StringDecoder.decode(new byte[] {}),  0x00000003);
			}
		});
	}
}
