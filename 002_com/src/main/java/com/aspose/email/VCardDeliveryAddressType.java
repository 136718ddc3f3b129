/*
 * Defines delivery address type flags as int constants: None is zero and each other value is a
 * distinct power of two, so several can be combined in one int with bitwise OR. The static
 * initializer registers them with the library's Enum base when the class loads.
 */
package com.aspose.email;

/** <summary>
 *  Represents delivery address type flags.
 *  </summary>
*/
public final class VCardDeliveryAddressType extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	public static final int POSTAL = 1;
	public static final int PREF = 2;
	public static final int DOM = 4;
	public static final int PARCEL = 8;
	public static final int HOME = 16;
	public static final int WORK = 32;
	public static final int INTL = 64;

	static
	{
		// Each constant is added with its value widened to long; a combined value such as HOME |
		// WORK, 16 + 32 = 48, has no entry of its own.
		register(new FlaggedEnum(VCardDeliveryAddressType.class, Integer.class)
		{
			{
				addConstant(zblv.a(new byte[]{}), (long)None);
				addConstant(zblv.a(new byte[]{}), (long)POSTAL);
				addConstant(zblv.a(new byte[]{}), (long)PREF);
				addConstant(zblv.a(new byte[]{}), (long)DOM);
				addConstant(zblv.a(new byte[]{}), (long)PARCEL);
				addConstant(zblv.a(new byte[]{}), (long)HOME);
				addConstant(zblv.a(new byte[]{}), (long)WORK);
				addConstant(zblv.a(new byte[]{}), (long)INTL);
			}
		});
	}
}
