package com.aspose.email;

/**
 Specifies the set of well-known folders.
 */
public final class StandardIpmFolder extends com.aspose.email.system.Enum {
    /**
     * A specialized folder that stores incoming e-mail messages.
     */
    public static final int Inbox = 0;
    /**
     * A specialized folder that stores deleted e-mail messages, contacts, and related items.
     */
    public static final int DeletedItems = 1;
    /**
     * A specialized folder that serves as a temporary storage location for e-mail messages to be sent.
     */
    public static final int Outbox = 2;
    /**
     * A specialized folder that stores copies of e-mail messages the client has sent.
     */
    public static final int SentItems = 3;
    /**
     * A specialized folder that contains date and time–oriented information, such as appointments or meetings.
     */
    public static final int Appointments = 4;
    /**
     * A specialized folder that contains information or e-mail addresses about people with whom individuals correspond
     */
    public static final int Contacts = 5;
    /**
     * A specialized folder that contains saved copies of e-mail messages not intended for immediate delivery.
     */
    public static final int Drafts = 6;
    /**
     * A specialized folder used by journaling that contains a chronological record of e-mail messages, meetings, phone calls, and so on.
     */
    public static final int Journal = 7;
    /**
     * A specialized folder that contains short notes.
     */
    public static final int Notes = 8;
    /**
     * A specialized folder that contains information about tasks.
     */
    public static final int Tasks = 9;
    /**
     * A specialized folder that contains folders used for the synchronization of the client with the server.
     */
    public static final int SyncIssues = 10;
    /**
     * A specialized folder that contains unsolicited commercial e-mail messages.
     */
    public static final int JunkEmail = 11;
    /**
     * The folder is not a well-known folder.
     */
    public static final int Unspecified = 12;

    private StandardIpmFolder() {
    };

	static {
		register(new SimpleEnum(StandardIpmFolder.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), Inbox);
				addConstant(StringDecoder.decode(new byte[] {}), DeletedItems);
				addConstant(StringDecoder.decode(new byte[] {}), Outbox);
				addConstant(StringDecoder.decode(new byte[] {}), SentItems);
				addConstant(StringDecoder.decode(new byte[] {}), Appointments);
				addConstant(StringDecoder.decode(new byte[] {}), Contacts);
				addConstant(StringDecoder.decode(new byte[] {}), Drafts);
				addConstant(StringDecoder.decode(new byte[] {}), Journal);
				addConstant(StringDecoder.decode(new byte[] {}), Notes);
				addConstant(StringDecoder.decode(new byte[] {}), Tasks);
				addConstant(StringDecoder.decode(new byte[] {}), SyncIssues);
				addConstant(StringDecoder.decode(new byte[] {}), JunkEmail);
				addConstant(StringDecoder.decode(new byte[] {}), Unspecified);
			}
		});
	}
}
