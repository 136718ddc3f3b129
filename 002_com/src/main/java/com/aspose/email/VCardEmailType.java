/*
 * Defines email address type flags as int constants: None is zero and each other value is a
 * distinct power of two from 1 to 8192, so any subset fits in one int through bitwise OR. The
 * static initializer registers every constant with the library's Enum base when the class loads.
 */
package com.aspose.email;

/** <summary>
 *  Represents email address type flags.
 *  </summary>
*/
public final class VCardEmailType extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	public static final int INTERNET = 1;
	public static final int PREF = 2;
	public static final int AOL = 4;
	public static final int ATTMAIL = 8;
	public static final int CIS = 16;
	public static final int EWORLD = 32;
	public static final int IBMMAIL = 64;
	public static final int MCIMAIL = 128;
	public static final int POWERSHARE = 256;
	public static final int PRODIGY = 512;
	public static final int TLX = 1024;
	public static final int X400 = 2048;
	public static final int IM = 4096;
	/**
	 * APPLELINK takes the highest bit, so for example INTERNET | PREF | APPLELINK gives 1 + 2 +
	 * 8192 = 8195.
	 */
	public static final int APPLELINK = 8192;

	static
	{
		register(new FlaggedEnum(VCardEmailType.class, Integer.class)
		{
			{
				addConstant(zblv.a(new byte[]{}), (long)None);
				addConstant(zblv.a(new byte[]{}), (long)INTERNET);
				addConstant(zblv.a(new byte[]{}), (long)PREF);
				addConstant(zblv.a(new byte[]{}), (long)AOL);
				addConstant(zblv.a(new byte[]{}), (long)ATTMAIL);
				addConstant(zblv.a(new byte[]{}), (long)CIS);
				addConstant(zblv.a(new byte[]{}), (long)EWORLD);
				addConstant(zblv.a(new byte[]{}), (long)IBMMAIL);
				addConstant(zblv.a(new byte[]{}), (long)MCIMAIL);
				addConstant(zblv.a(new byte[]{}), (long)POWERSHARE);
				addConstant(zblv.a(new byte[]{}), (long)PRODIGY);
				addConstant(zblv.a(new byte[]{}), (long)TLX);
				addConstant(zblv.a(new byte[]{}), (long)X400);
				addConstant("", (long)IM);
				// Registration order differs from value order here, because APPLELINK is added
				// after IM.
				addConstant(zblv.a(new byte[]{}), (long)APPLELINK);
			}
		});
	}
}
