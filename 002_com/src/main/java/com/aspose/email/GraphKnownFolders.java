/*
 * Publishes encoded identifiers for well-known Graph folders. Each constant is built once, during
 * class initialisation, by encoding a GraphMessageData with kind 3, null second and third
 * arguments, a folder-specific category string, count 0 and a null label.
 */
package com.aspose.email;

/**
 * Class that contains identifiers of known folders.
 * 
 */
public class GraphKnownFolders
{
    /**
     * Only the fourth argument, the category, differs between these constants, so any two of them
     * differ only in the category text inside the encoding.
     */
    public static final String ContactFolders = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    /**
     * The values are computed in declaration order while the class initialises, so an exception
     * thrown by encode would surface as an ExceptionInInitializerError on first use of
     * GraphKnownFolders.
     */
    public static final String MailFolders = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    public static final String Archive = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    public static final String Clutter = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    public static final String Conflicts = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    public static final String ConversationHistory = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    public static final String DeletedItems = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    public static final String Drafts = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    public static final String Inbox = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    public static final String Junkemail = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    public static final String LocalFailures = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    public static final String MsgFolderRoot = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    public static final String Outbox = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    public static final String RecoverableItemsDeletions = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    public static final String Scheduled = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    public static final String SearchFolders = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    public static final String SentItems = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    public static final String ServerFailures = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

    public static final String SyncIssues = com.aspose.email.GraphMessageData.encode(new GraphMessageData(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));

}
