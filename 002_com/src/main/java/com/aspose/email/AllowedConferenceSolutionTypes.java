/*
 * Integer constants 0 to 3 for conference solution types, registered in a static block as a
 * flagged enum rather than a simple one, unlike the scope and role types; the private constructor
 * blocks instances.
 */
package com.aspose.email;

public final class AllowedConferenceSolutionTypes extends com.aspose.email.system.Enum {
    public static final int NotDefined = 0;
    public static final int eventHangout = 1;
    public static final int eventNamedHangout = 2;
    public static final int hangoutsMeet = 3;

    private AllowedConferenceSolutionTypes() {
    }

    static {
        // Registration pairs each name with the same long as its field, so new constants need an
        // entry in both places.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(AllowedConferenceSolutionTypes.class, Integer.class) {
                    {
                        addConstant(StringDecoder.decode(new byte[]{}), 0L);
                        addConstant(StringDecoder.decode(new byte[]{}), 1L);
                        addConstant(StringDecoder.decode(new byte[]{}), 2L);
                        addConstant(StringDecoder.decode(new byte[]{}), 3L);
                    }
                });
    }
}
