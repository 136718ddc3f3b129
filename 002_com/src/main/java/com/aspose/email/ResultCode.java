/*
 * Declares a closed set of five named constants, stored as bytes, with the values -1, 90, 91, 92
 * and 93. They are registered with the shared enum registry when the class loads.
 */
package com.aspose.email;

final class ResultCode extends com.aspose.email.system.Enum {

    private ResultCode() {
    }

    static {
        // The double-brace initializer adds the constants inside an anonymous SimpleEnum subclass,
        // so the whole set is registered in one call.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ResultCode.class, Byte.class) {{
            addConstant(StringDecoder.decode(new byte[]{}), -1L);
            addConstant(StringDecoder.decode(new byte[]{}), 90L);
            addConstant(StringDecoder.decode(new byte[]{}), 91L);
            addConstant(StringDecoder.decode(new byte[]{}), 92L);
            addConstant(StringDecoder.decode(new byte[]{}), 93L);
        }});
    }
}
