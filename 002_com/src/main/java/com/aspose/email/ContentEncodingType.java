/*
 * Registers an enum-like type with the shared Enum registry, holding four named constants with
 * values 0 to 3 and Integer as the underlying type; the private constructor means no instances
 * exist.
 */
package com.aspose.email;

final class ContentEncodingType extends com.aspose.email.system.Enum {
    private ContentEncodingType() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ContentEncodingType.class, Integer.class) {
            {
                addConstant(ByteStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 3L);
            }
        });
    }
}
