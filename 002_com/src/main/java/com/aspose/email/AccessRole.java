/*
 * Integer constants for access roles, from none (0) to owner (4), registered as a simple enum in a
 * static block so that each value has a name; the private constructor leaves only the constants.
 */
package com.aspose.email;

public final class AccessRole extends com.aspose.email.system.Enum {
    public static final int none = 0;
    public static final int freeBusyReader = 1;
    public static final int reader = 2;
    public static final int writer = 3;
    public static final int owner = 4;

    private AccessRole() {
    }

    static {
        // Each addConstant pairs a name with the same number as the matching field above, so the
        // two lists must be changed together.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AccessRole.class,
                Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
            }
        });
    }
}
