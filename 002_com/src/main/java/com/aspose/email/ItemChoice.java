/*
 * Defines four int constants, 0 through 3, and registers them with the shared Enum registry as a
 * simple enum. Each value is paired with a decoded name, so the generic Enum machinery can handle
 * these values.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Specifies the type of AddressEntry.
 
*/
public final class ItemChoice extends Enum
{


	public static final int PrimarySmtpAddress = 0;

	public static final int PrincipalName = 1;

	public static final int SID = 2;

	public static final int SmtpAddress = 3;

	static
	{
		Enum.register(new Enum.SimpleEnum(ItemChoice.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);

			}
		});
	}

	/** 
	 Private constructor to prevent instantiation
	*/
	private ItemChoice()
	{
	}
}
