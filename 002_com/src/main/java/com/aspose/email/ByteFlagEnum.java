/*
 * Registers a byte-backed enumeration with four named constants holding the values 0 through 3,
 * added out of numeric order. The private constructor means the class is used only through its
 * registered metadata.
 */
package com.aspose.email;

final class ByteFlagEnum extends com.aspose.email.system.Enum {
    static {
        register(new SimpleEnum(ByteFlagEnum.class, Byte.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0x03L);
                addConstant(StringDecoder.decode(new byte[]{}), 0x01L);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00L);
                addConstant(StringDecoder.decode(new byte[]{}), 0x02L);
            }
        });
    }
    private ByteFlagEnum() {}
}
