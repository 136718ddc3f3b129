/*
 * Defines restore options as int bit flags and registers the same values, 0, 1, 2 and 4, with the
 * enum helper as a flagged enum. The flags combine with bitwise OR; for example, Recursive |
 * RemoveNonexistentItems is 5.
 */
package com.aspose.email;

public final class RestoreOptions extends com.aspose.email.system.Enum {

    static {
        // The registered values match the public constants below, so the two must be changed
        // together.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(
                com.aspose.email.RestoreOptions.class, java.lang.Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}),
                        0x0000000000000000L);

                addConstant(
                        StringDecoder.decode(new byte[] {}),
                        0x0000000000000001L);

                addConstant(
                        StringDecoder.decode(new byte[] {}),
                        0x0000000000000002L);

                addConstant(
                        StringDecoder.decode(new byte[] {}),
                        0x0000000000000004L);
            }
        });
    }

    private RestoreOptions() {
    }

    public static final int None = 0;

    public static final int Recursive = 1;

    public static final int RemoveNonexistentFolders = 2;

    public static final int RemoveNonexistentItems = 4;
}
