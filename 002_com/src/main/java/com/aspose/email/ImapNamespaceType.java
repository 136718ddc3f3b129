package com.aspose.email;

/**
 * Contains list of IMAP namespace types.
 *
 */
public final class ImapNamespaceType extends com.aspose.email.system.Enum {
    private ImapNamespaceType() {
    }

    /**
     * Personal Namespace.
     * The namespace under which folders bound to the personal user are placed.
     */
    public static final int Personal = 0;

    /**
     * Other Users\' Namespace.
     * The namespace under which folders bound to other users\' are placed.
     *
     */
    public static final int OtherUsers = 1;

    /**
     * Shared Namespace.
     * The namespace under which folders, shared to all users, are placed.
     *
     */
    public static final int Shared = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapNamespaceType.class,
                Integer.class) {
            {
                addConstant(zblv.a(new byte[]{}), 0L);
                addConstant(zblv.a(new byte[]{}), 1L);
                addConstant(zblv.a(new byte[]{}), 2L);
            }
        });
    }
}
