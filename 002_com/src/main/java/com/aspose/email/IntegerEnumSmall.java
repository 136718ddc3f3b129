/*
 * Enumeration type with Integer as its underlying type that registers five named constants, valued
 * 0 through 4, in its static initializer. The private constructor keeps it from being
 * instantiated.
 */
package com.aspose.email;

final class IntegerEnumSmall extends com.aspose.email.system.Enum {

        static {
            // Names are decoded once, when the class loads.
            register(
                    new SimpleEnum(IntegerEnumSmall.class, Integer.class) {
                        {
                            addConstant(StringDecoder.decode(new byte[]{}), 0L);
                            addConstant(StringDecoder.decode(new byte[]{}), 1L);
                            addConstant(StringDecoder.decode(new byte[]{}), 2L);
                            addConstant(StringDecoder.decode(new byte[]{}), 3L);
                            addConstant(StringDecoder.decode(new byte[]{}), 4L);
                        }
                    });
        }

        private IntegerEnumSmall() {
        }
    }
