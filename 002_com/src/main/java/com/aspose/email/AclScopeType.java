/*
 * Integer constants 0 to 3 for the kinds of scope a rule can target, registered as a simple,
 * non-flag enum in a static block; the private constructor blocks instances.
 */
package com.aspose.email;

public final class AclScopeType extends com.aspose.email.system.Enum {
    public static final int Default = 0;
    public static final int user = 1;
    public static final int group = 2;
    public static final int domain = 3;

    private AclScopeType() {
    }

    static {
        // The longs passed here must equal the field values above, because the registry maps names
        // to these numbers.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AclScopeType.class,
                Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
            }
        });
    }
}
