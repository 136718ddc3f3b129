/*
 * Lists MAPI property type codes as int constants and registers them at class load as a simple
 * Integer enum. MapiTaskUsers passes codes 3 and 258 to setNamedProperty and reads the string
 * codes from the low 16 bits of property tags.
 */
package com.aspose.email;

final public class MapiType extends com.aspose.email.system.Enum
{
    public static final int None = 0;
    public static final int PT_SHORT = 2;
    public static final int PT_LONG = 3;
    public static final int PT_FLOAT = 4;
    public static final int PT_DOUBLE = 5;
    public static final int PT_CURRENCY = 6;
    public static final int PT_APPTIME = 7;
    public static final int PT_ERROR = 10;
    public static final int PT_BOOLEAN = 11;
    public static final int PT_OBJECT = 13;
    public static final int PT_LONGLONG = 20;
    /**
     * PT_UNICODE is one more than PT_STRING8, so adding 1 to a tag switches its string form, as
     * MapiTaskUsers.applyTo does.
     */
    public static final int PT_UNICODE = 31;
    public static final int PT_STRING8 = 30;
    public static final int PT_SYSTIME = 64;
    public static final int PT_CLSID = 72;
    public static final int PT_BINARY = 258;
    /**
     * Each multi-valued code is its single-valued code plus 4096 (0x1000): PT_MV_LONG 4099 = 4096
     * + 3 and PT_MV_BINARY 4354 = 4096 + 258. PT_ERROR, PT_BOOLEAN and PT_OBJECT have no
     * multi-valued form here.
     */
    public static final int PT_MV_SHORT = 4098;
    public static final int PT_MV_LONG = 4099;
    public static final int PT_MV_FLOAT = 4100;
    public static final int PT_MV_DOUBLE = 4101;
    public static final int PT_MV_CURRENCY = 4102;
    public static final int PT_MV_APPTIME = 4103;
    public static final int PT_MV_LONGLONG = 4116;
    public static final int PT_MV_UNICODE = 4127;
    public static final int PT_MV_STRING8 = 4126;
    public static final int PT_MV_SYSTIME = 4160;
    public static final int PT_MV_CLSID = 4168;
    public static final int PT_MV_BINARY = 4354;

	static
	{
		// Registration follows declaration order, so 31 precedes 30 and 4127 precedes 4126; the
		// list must cover all 28 constants above, None included.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
				addConstant(StringDecoder.decode(new byte[]{}), 6L);
				addConstant(StringDecoder.decode(new byte[]{}), 7L);
				addConstant(StringDecoder.decode(new byte[]{}), 10L);
				addConstant(StringDecoder.decode(new byte[]{}), 11L);
				addConstant(StringDecoder.decode(new byte[]{}), 13L);
				addConstant(StringDecoder.decode(new byte[]{}), 20L);
				addConstant(StringDecoder.decode(new byte[]{}), 31L);
				addConstant(StringDecoder.decode(new byte[]{}), 30L);
				addConstant(StringDecoder.decode(new byte[]{}), 64L);
				addConstant(StringDecoder.decode(new byte[]{}), 72L);
				addConstant(StringDecoder.decode(new byte[]{}), 258L);
				addConstant(StringDecoder.decode(new byte[]{}), 4098L);
				addConstant(StringDecoder.decode(new byte[]{}), 4099L);
				addConstant(StringDecoder.decode(new byte[]{}), 4100L);
				addConstant(StringDecoder.decode(new byte[]{}), 4101L);
				addConstant(StringDecoder.decode(new byte[]{}), 4102L);
				addConstant(StringDecoder.decode(new byte[]{}), 4103L);
				addConstant(StringDecoder.decode(new byte[]{}), 4116L);
				addConstant(StringDecoder.decode(new byte[]{}), 4127L);
				addConstant(StringDecoder.decode(new byte[]{}), 4126L);
				addConstant(StringDecoder.decode(new byte[]{}), 4160L);
				addConstant(StringDecoder.decode(new byte[]{}), 4168L);
				addConstant(StringDecoder.decode(new byte[]{}), 4354L);
			}
		});
	}
}
