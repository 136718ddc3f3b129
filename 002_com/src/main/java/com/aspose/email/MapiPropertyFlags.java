/*
 * Names three property attribute bit flags, 1, 2 and 4, that combine with OR, and registers them
 * with the enum runtime as a flagged enum; a mask of 6 sets both the 2 and 4 bits.
 */
package com.aspose.email;

public final class MapiPropertyFlags extends com.aspose.email.system.Enum {
    public static final int PROPATTR_MANDATORY = 1;
    public static final int PROPATTR_READABLE = 2;
    public static final int PROPATTR_WRITABLE = 4;

    private MapiPropertyFlags() {
    }

    static {
        com.aspose.email.system.Enum.register(new FlaggedEnum(MapiPropertyFlags.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000001);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000002);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000004);
            }
        });
    }

}
