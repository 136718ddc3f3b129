package com.aspose.email;

/** <summary>
 *  Represents telephone number type flags; the names are the vCard TEL types.
 *  </summary>
*/
public final class VCardTelephoneType extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	/** Preferred number. */
	public static final int PREF = 1;
	/** Work number. */
	public static final int WORK = 2;
	/** Home number. */
	public static final int HOME = 4;
	/** Voice number. */
	public static final int VOICE = 8;
	/** Facsimile number. */
	public static final int FAX = 16;
	/** Number with voice messaging. */
	public static final int MSG = 32;
	/** Cellular number. */
	public static final int CELL = 64;
	/** Pager number. */
	public static final int PAGER = 128;
	/** Bulletin board system number. */
	public static final int BBS = 256;
	/** Modem number. */
	public static final int MODEM = 512;
	/** Car phone number. */
	public static final int CAR = 1024;
	/** ISDN number. */
	public static final int ISDN = 2048;
	/** Video phone number. */
	public static final int VIDEO = 4096;
	/** Number that takes text messages. */
	public static final int TEXT = 8192;

	static
	{
		register(new FlaggedEnum(VCardTelephoneType.class, Integer.class)
		{
			{
				addConstant("None", (long)None);
				addConstant("PREF", (long)PREF);
				addConstant("WORK", (long)WORK);
				addConstant("HOME", (long)HOME);
				addConstant("VOICE", (long)VOICE);
				addConstant("FAX", (long)FAX);
				addConstant("MSG", (long)MSG);
				addConstant("CELL", (long)CELL);
				addConstant("PAGER", (long)PAGER);
				addConstant("BBS", (long)BBS);
				addConstant("MODEM", (long)MODEM);
				addConstant("CAR", (long)CAR);
				addConstant("ISDN", (long)ISDN);
				addConstant("VIDEO", (long)VIDEO);
				addConstant("TEXT", (long)TEXT);
			}
		});
	}
}
