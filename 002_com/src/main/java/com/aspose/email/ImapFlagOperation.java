/*
 * Enum-style type that registers three integer constants, 0, 1 and 2, whose names are decoded when
 * the class loads; ImapStoreCommand switches on these same three numbers.
 */
package com.aspose.email;

final class ImapFlagOperation extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapFlagOperation.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 0L);
                addConstant(StringDecoder.decode(new byte[] {}), 1L);
                addConstant(StringDecoder.decode(new byte[] {}), 2L);
            }
        });
    }

    private ImapFlagOperation() {
    }
}
