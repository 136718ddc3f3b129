/*
 * Declares integer codes for MAPI object kinds as plain int constants, and registers the same
 * thirteen values with the Enum registry once, when the class loads; the private constructor
 * prevents instances.
 */
package com.aspose.email;

/** 
 Defines the MAPI object type.
*/
public final class MapiObjectType extends com.aspose.email.system.Enum
{
	public static final int MAPI_ABCONT = 4;
	public static final int MAPI_ADDRBOOK = 2;
	public static final int MAPI_ATTACH = 7;
	public static final int MAPI_DISTLIST = 8;
	public static final int MAPI_FOLDER = 3;
	/**
	 * 0xC is 12, the highest code here; 0xB and 0xA below are 11 and 10.
	 */
	public static final int MAPI_FORMINFO = 0xC;
	public static final int MAPI_MAILUSER = 6;
	public static final int MAPI_MESSAGE = 5;
	public static final int MAPI_PROFSECT = 9;
	public static final int MAPI_SESSION = 0xB;
	public static final int MAPI_STATUS = 0xA;
	public static final int MAPI_STORE = 1;
	/**
	 * None is 0, outside the 1 to 12 range the other codes use.
	 */
	public static final int None = 0;

	static
	{
		// Values are added in the same order as the fields above, each widened to long for the
		// registry.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiObjectType.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[] {}), 4L);
			addConstant(StringDecoder.decode(new byte[] {}), 2L);
			addConstant(StringDecoder.decode(new byte[] {}), 7L);
			addConstant(StringDecoder.decode(new byte[] {}), 8L);
			addConstant(StringDecoder.decode(new byte[] {}), 3L);
			addConstant(StringDecoder.decode(new byte[] {}), 12L);
			addConstant(StringDecoder.decode(new byte[] {}), 6L);
			addConstant(StringDecoder.decode(new byte[] {}), 5L);
			addConstant(StringDecoder.decode(new byte[] {}), 9L);
			addConstant(StringDecoder.decode(new byte[] {}), 11L);
			addConstant(StringDecoder.decode(new byte[] {}), 10L);
			addConstant(StringDecoder.decode(new byte[] {}), 1L);
			addConstant(StringDecoder.decode(new byte[] {}), 0L);
		}});
	}
	private MapiObjectType()
	{
	}
}
