package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represnts exchange folder types.
 * 
 */
public final class ExchangeFolderType extends Enum {
    static
    {
    Enum.register(new SimpleEnum(ExchangeFolderType.class, Integer.class)
    {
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

            addConstant(zblv.a(new byte[]{}), 9L);

            addConstant(zblv.a(new byte[]{}), 10L);

            addConstant(zblv.a(new byte[]{}), 11L);

            addConstant(zblv.a(new byte[]{}), 12L);
        }
    });
    }
    
    /**
     * The folder is an unspecified type.
     */
    public static final int Undefined = 0;
    /**
     * The folder contains sticky notes.
     */
    public static final int Note = 1;
    /**
     * The folder contains RSS feeds.
     */
    public static final int RSSFeeds = 2;
    /**
     * The folder contains appointments.
     */
    public static final int Appointment = 3;
    /**
     * The folder contains contacts.
     */
    public static final int Contact = 4;
    /**
     * The folder contains quick contacts.
     */
    public static final int QuickContacts = 5;
    /**
     * The folder contains an instant messaging contact list.
     */
    public static final int ImContactsList = 6;
    /**
     * The folder contains documents libraries.
     */
    public static final int DocumentLibraries = 7;
    /**
     * The folder contains journal entries.
     */
    public static final int Journal = 8;
    /**
     * The folder contains a single virtual sticky note entry.<br>
     *      This type of folder is used to represent a single sticky note.
     */
    public static final int StickyNote = 9;
    /**
     * The folder contains tasks.
     */
    public static final int Task = 10;
    /**
     * The folder is create in different than ExchangeServerInfo user's mailbox.
     */
    public static final int Imap = 11;
    /**
     * The folder type is unknow.
     */
    public static final int Unknown = 12;

    // /Hide the constructor, this class should not be instantiated.
    private ExchangeFolderType() {
    }
}
