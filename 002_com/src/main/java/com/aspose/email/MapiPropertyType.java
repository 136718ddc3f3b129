/*
 * Defines the MAPI property type codes held in the low 16 bits of a property tag, which
 * MapiPropertyContainer compares with tag & 0xFFFF and MapiPropertyStream switches on. The static
 * block registers every code with the enum runtime as a simple, non-flag enum. Multi-valued codes
 * add the 0x1000 bit to the single-valued code: PT_MV_LONG 0x1003 is 0x1000 | PT_LONG 0x0003, and
 * PT_MV_BINARY 0x1102 is 0x1000 | 0x0102.
 */
package com.aspose.email;

public final class MapiPropertyType extends com.aspose.email.system.Enum {
    /**
     * None and PT_UNSPECIFIED share 0, so a switch may list only one of them; MapiPropertyStream
     * lists PT_UNSPECIFIED.
     */
    public static final int None = 0x0000;
    public static final int PT_SHORT = 0x0002;
    public static final int PT_LONG = 0x0003;
    public static final int PT_ERROR = 0x000A;
    public static final int PT_BOOLEAN = 0x000B;
    public static final int PT_OBJECT = 0x000D;
    public static final int PT_LONGLONG = 0x14;
    /**
     * PT_STRING8 and PT_UNICODE differ only in the lowest bit, 0x1E versus 0x1F; the string
     * fallbacks and setStringPropertyCore move between them by rewriting the type bits.
     */
    public static final int PT_STRING8 = 0x001E;
    public static final int PT_UNICODE = 0x001F;
    public static final int PT_SYSTIME = 0x0040;
    public static final int PT_CLSID = 0x0048;
    public static final int PT_SRESTRICTION = 0x00FD;
    public static final int PT_ACTIONS = 0x00FE;
    public static final int PT_BINARY = 0x0102;
    /**
     * The bare multi-value bit: OR it with a single-valued code to get its multi-valued form, as
     * 0x1000 | 0x001E gives PT_MV_STRING8.
     */
    public static final int PT_MV_xxx = 0x1000;
    public static final int PT_MV_STRING8 = 0x101E;
    public static final int PT_MV_UNICODE = 0x101F;
    public static final int PT_MV_BINARY = 0x1102;
    public static final int PT_DOUBLE = 0x0005;
    public static final int PT_FLOAT = 0x0004;
    public static final int PT_MV_FLOAT = 0x1004;
    public static final int PT_MV_DOUBLE = 0x1005;
    public static final int PT_MV_CURRENCY = 0x1006;
    public static final int PT_MV_APPTIME = 0x1007;
    public static final int PT_MV_LONGLONG = 0x1014;
    public static final int PT_MV_CLSID = 0x1048;
    public static final int PT_MV_SHORT = 0x1002;
    public static final int PT_MV_SYSTIME = 0x1040;
    public static final int PT_MV_BOOLEAN = 0x100B;
    public static final int PT_SVREID = 0x00FB;
    public static final int PT_UNSPECIFIED = 0x0000;
    public static final int PT_NULL = 0x0001;
    public static final int PT_MV_LONG = 0x1003;

    private MapiPropertyType() {
    }

    static {
        // Registration order follows the declarations, including 0x0000 twice for None and
        // PT_UNSPECIFIED and 0x0005 before 0x0004.
        com.aspose.email.system.Enum.register(new SimpleEnum(MapiPropertyType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0x0000);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0002);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0003);
                addConstant(StringDecoder.decode(new byte[]{}), 0x000A);
                addConstant(StringDecoder.decode(new byte[]{}), 0x000B);
                addConstant(StringDecoder.decode(new byte[]{}), 0x000D);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0014);
                addConstant(StringDecoder.decode(new byte[]{}), 0x001E);
                addConstant(StringDecoder.decode(new byte[]{}), 0x001F);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0040);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0048);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00FD);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00FE);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0102);
                addConstant(StringDecoder.decode(new byte[]{}), 0x1000);
                addConstant(StringDecoder.decode(new byte[]{}), 0x101E);
                addConstant(StringDecoder.decode(new byte[]{}), 0x101F);
                addConstant(StringDecoder.decode(new byte[]{}), 0x1102);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0005);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0004);
                addConstant(StringDecoder.decode(new byte[]{}), 0x1004);
                addConstant(StringDecoder.decode(new byte[]{}), 0x1005);
                addConstant(StringDecoder.decode(new byte[]{}), 0x1006);
                addConstant(StringDecoder.decode(new byte[]{}), 0x1007);
                addConstant(StringDecoder.decode(new byte[]{}), 0x1014);
                addConstant(StringDecoder.decode(new byte[]{}), 0x1048);
                addConstant(StringDecoder.decode(new byte[]{}), 0x1002);
                addConstant(StringDecoder.decode(new byte[]{}), 0x1040);
                addConstant(StringDecoder.decode(new byte[]{}), 0x100B);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00FB);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0000);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0001);
                addConstant(StringDecoder.decode(new byte[]{}), 0x1003);
            }
        });
    }

}
