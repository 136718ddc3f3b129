package com.aspose.email;

/**
 * Enumeration of IMAP special folder types.
 *
 */
public final class ImapSpecialFolderTypes extends com.aspose.email.system.Enum {
    private ImapSpecialFolderTypes() {
    }

    /**
     * Item is not a special folder
     */
    public static final int NotSpecified = 0;
    /**
     * All folder - folder representing all messages in a user\'s message store
     */
    public static final int All = 1;
    /**
     * Archive folder - folder representing messages which are being kept for archival from messages in a users message store.
     */
    public static final int Archive = 2;
    /**
     * Drafts folder - folder representing messages being composed from messages in a users message store.
     */
    public static final int Drafts = 3;
    /**
     * Flagged folder. From messages in a users message store, this folder represents messages which have been marked to receive special attention or to be easily found when searching.
     */
    public static final int Flagged = 4;
    /**
     * Junk folder. This folder is used to store messages identified as "junk" in a users message store.
     */
    public static final int Junk = 5;
    /**
     * Sent folder. From messages in a users message store, this folder represents all messages which have been sent.
     */
    public static final int Sent = 6;
    /**
     * Trash folder. From the list of messages in a users message store, this folder represents messages which have been deleted.
     */
    public static final int Trash = 7;
    /**
     * Important folder. In a user\'s message store, this folder represents mail which is marked as important.
     */
    public static final int Important = 8;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapSpecialFolderTypes.class,
                Integer.class) {
            {
                addConstant(zblv.a(new byte[]{}), 0L);
                addConstant(zblv.a(new byte[]{}), 1L);
                addConstant(zblv.a(new byte[]{}), 2L);
                addConstant(zblv.a(new byte[]{}), 3L);
                addConstant(zblv.a(new byte[]{}), 4L);
                addConstant(zblv.a(new byte[]{}), 5L);
                addConstant(zblv.a(new byte[]{}), 6L);
                addConstant(zblv.a(new byte[]{}), 7L);
                addConstant(zblv.a(new byte[]{}), 8L);
            }
        });
    }
}
