package com.aspose.email;

import com.aspose.email.internal.b.StringFunctions;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Represents the header type in an email message.
 */
public final class HeaderType
{

    /**
     * Initialize a instance of the class with specific GUID.
     */
    private HeaderType(com.aspose.email.internal.b.Guid guid)
    {
        guid.c(this.guid);
    }

    /**
     * Compares this instance of the class to a specific object of the class.
     * @param obj: An object.
     * @return true if objects are equal false if not.
     */
    @Override
    public boolean equals(Object obj)
    {
        HeaderType type = com.aspose.email.internal.reflect.CastHelper.as(obj, HeaderType.class);
        if (type == null)
        {
            return false;
        }
        return com.aspose.email.internal.b.Guid.a(guid, type.guid);
    }

    /**
     * Calculates the hash code for this instance of the class.
     * @return the object hash code.
     */
    @Override
    public int hashCode()
    {
        return guid.hashCode();
    }

    /**
     * Returns a string representation of this instance of the class.
     * @return string value of the object
     */
    @Override
    public String toString()
    {
        String[] s = new String[] { null };
        boolean tryGetValue = HeaderType.displayNames.tryGetValue(this, s);
        String str = s[0];
        if (tryGetValue)
        {
            return str;
        }
        return StringFunctions.a(new Object[] { zblv.a(new byte[] {}), this.guid, "]" });
    }

    /**
     * Gets a header that represents an alternate To: line that occasionally is received.
     * @return A header that represents an alternate To: line that occasionally is received.
     */
    public static HeaderType getApparentlyTo() {
        return apparentlyTo;
    }

    /**
     * Gets a header that represents the moderator's name.
     * @return A header that represents the moderator's name.
     */
    public static HeaderType getApprovedBy() {
        return approvedBy;
    }

    /**
     * Gets a header that represents the secret addressee.
     * @return A header that represents the secret addressee.
     */
    public static HeaderType getBcc() {
        return bcc;
    }

    /**
     * Gets a header that represents the recipients of secondary importance of a message.
     * @return A header that represents the recipients of secondary importance of a message.
     */
    public static HeaderType getCC() {
        return cc;
    }

    /**
     * Gets a header that represents the address of the person to whom a disposition notification should be sent.
     * @return A header that represents the address of the person to whom a disposition notification should be sent.
     */
    public static HeaderType getDispositionNotificationTo() {
        return dispositionNotificationTo;
    }

    /**
     * Gets a header that represents the address of the person to whom return receipts should be sent.
     * @return A header that represents the address of the person to whom return receipts should be sent.
     */
    public static HeaderType getReturnReceiptTo() {
        return returnReceiptTo;
    }

    /**
     * Gets a header that represents the comments entered by the sender of a message.
     * @return A header that represents the comments entered by the sender of a message.
     */
    public static HeaderType getComments() {
        return comments;
    }

    /**
     * Gets a header that represents the format of the contents of the message.
     * @return A header that represents the format of the contents of the message.
     */
    public static HeaderType getContentType() {
        return contentType;
    }

    /**
     * Gets a header that represents the encoding used to transfer the contents of the message.
     * @return A header that represents the encoding used to transfer the contents of the message.
     */
    public static HeaderType getContentTransferEncoding() {
        return contentTransferEncoding;
    }

    /**
     * Gets a header that represents the date and time of a message.
     * @return A header that represents the date and time of a message.
     */
    public static HeaderType getDate() {
        return date;
    }

    /**
     * Gets a header that represents the author or authors of the contents of the message.
     * @return A header that represents the author or authors of the contents of the message.
     */
    public static HeaderType getFrom() {
        return from;
    }

    /**
     * Gets a header that represents the newsgroup or newsgroups that responses should be posted to.
     * @return A header that represents the newsgroup or newsgroups that responses should be posted to.
     */
    public static HeaderType getFollowupTo() {
        return followupTo;
    }

    /**
     * Gets a header that represents the message identifier or message identifiers of the messages
     * that this message is a reply to.
     * @return A header that represents the message identifier or message identifiers of the messages
     * that this message is a reply to.
     */
    public static HeaderType getInReplyTo() {
        return inReplyTo;
    }

    /**
     * Gets a header that represents the identifier of the message.
     * @return A header that represents the identifier of the message.
     */
    public static HeaderType getMessageID() {
        return messageId;
    }

    /**
     * Gets a header that represents the version of the message format.
     * @return A header that represents the version of the message format.
     */
    public static HeaderType getMIMEVersion() {
        return mimeVersion;
    }

    /**
     * Gets a header that represents the newsgroup or newsgroups to which the message is posted.
     * @return A header that represents the newsgroup or newsgroups to which the message is posted.
     */
    public static HeaderType getNewsgroups() {
        return newsgroups;
    }

    /**
     * Gets a header that represents the servers that received the message.
     * @return A header that represents the servers that received the message.
     */
    public static HeaderType getReceived() {
        return received;
    }

    /**
     * Gets a header that represents a return address for the message.
     * @return A header that represents a return address for the message.
     */
    public static HeaderType getReturnPath() {
        return returnPath;
    }

    /**
     * Gets a header that represents the sender of the message.
     * @return A header that represents the sender of the message.
     */
    public static HeaderType getSender() {
        return sender;
    }

    /**
     * Gets a header that represents the address that replies should be sent to.
     * @return A header that represents the address that replies should be sent to.
     */
    public static HeaderType getReplyTo() {
        return replyTo;
    }

    /**
     * Gets a header that represents the subject of the message.
     * @return A header that represents the subject of the message.
     */
    public static HeaderType getSubject() {
        return subject;
    }

    /**
     * Gets a header that represents the recipient of the message.
     * @return A header that represents the recipient of the message.
     */
    public static HeaderType getTo() {
        return to;
    }

    /**
     * Gets a header that represents the message references in previous messages.
     * @return A header that represents the message references in previous messages.
     */
    public static HeaderType getReferences() {
        return references;
    }

    /**
     * Gets a header that represents the email client.
     * @return A header that represents the email client.
     */
    public static HeaderType getXMailer() {
        return xMailer;
    }

    /**
     * Gets a header that represents the address of the person to whom a read confirmation should be sent.
     * @return A header that represents the address of the person to whom a read confirmation should be sent.
     */
    public static HeaderType getXConfirmReadingTo() {
        return xConfirmReadingTo;
    }

    /**
     * Gets a header that represents the priority of the message.
     * @return A header that represents the priority of the message.
     */
    public static HeaderType getImportance() {
        return importance;
    }

    /**
     * Gets a header that represents the sensitivity of the message.
     * @return A header that represents the sensitivity of the message.
     */
    public static HeaderType getSensitivity() {
        return sensitivity;
    }

    /**
     * Gets the display name of the specified header type.
     * @param headerType the header type.
     * @return the display name of the header type.
     */
    public static String toString(HeaderType headerType)
    {
        return headerType.toString();
    }

    private final com.aspose.email.internal.b.Guid guid = new com.aspose.email.internal.b.Guid();

    private static final Dictionary<HeaderType, String> displayNames;

    private static final HeaderType inReplyTo = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));

    private static final HeaderType xMailer = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType xConfirmReadingTo = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType references = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType to = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType subject = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType replyTo = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType sender = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType returnPath = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType received = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType newsgroups = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType mimeVersion = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType messageId = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType followupTo = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType from = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType date = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType contentTransferEncoding = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType contentType = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType comments = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType cc = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType bcc = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType approvedBy = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType apparentlyTo = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType importance = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType sensitivity = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType dispositionNotificationTo = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));
    private static final HeaderType returnReceiptTo = new HeaderType(new com.aspose.email.internal.b.Guid(zblv.a(new byte[] {})));

    static
    {
        displayNames = new Dictionary<HeaderType, String>();
        displayNames.addItem(xMailer, zblv.a(new byte[] {}));
        displayNames.addItem(apparentlyTo,
                zblv.a(new byte[] {}));
        displayNames.addItem(approvedBy,
                zblv.a(new byte[] {}));
        displayNames.addItem(bcc,
                zblv.a(new byte[] {}));
        displayNames.addItem(cc, "CC");
        displayNames.addItem(comments,
                zblv.a(new byte[] {}));
        displayNames.addItem(contentTransferEncoding, zblv.a(new byte[] {}));
        displayNames.addItem(contentType,
                zblv.a(new byte[] {}));
        displayNames.addItem(date,
                zblv.a(new byte[] {}));
        displayNames.addItem(followupTo,
                zblv.a(new byte[] {}));
        displayNames.addItem(from,
                zblv.a(new byte[] {}));
        displayNames.addItem(inReplyTo,
                zblv.a(new byte[] {}));
        displayNames.addItem(messageId,
                zblv.a(new byte[] {}));
        displayNames.addItem(mimeVersion,
                zblv.a(new byte[] {}));
        displayNames.addItem(newsgroups,
                zblv.a(new byte[] {}));
        displayNames.addItem(received,
                zblv.a(new byte[] {}));
        displayNames.addItem(references,
                zblv.a(new byte[] {}));
        displayNames.addItem(replyTo,
                zblv.a(new byte[] {}));
        displayNames.addItem(returnPath,
                zblv.a(new byte[] {}));
        displayNames.addItem(sender,
                zblv.a(new byte[] {}));
        displayNames.addItem(subject,
                zblv.a(new byte[] {}));
        displayNames.addItem(to, "");
        displayNames.addItem(xConfirmReadingTo, zblv.a(new byte[] {}));
        displayNames.addItem(importance, zblv.a(new byte[] {}));
        displayNames.addItem(sensitivity, zblv.a(new byte[] {}));
    }
}
