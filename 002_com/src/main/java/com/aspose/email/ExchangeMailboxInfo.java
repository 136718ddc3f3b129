package com.aspose.email;

/**
 * Represents the Exchange mailbox information.
 * 
 */
public abstract class ExchangeMailboxInfo {

    private String mailboxUri;

    /**
     * Creates a new instance of ExchangeMailboxInfo.
     * 
     */
    protected ExchangeMailboxInfo() {
    }

    /**
     * Creates an instance of ExchangeMailboxInfo and specifies mailboxUri.
     * 
     * @param mailBoxUri The mailbox Uri.
     */
    protected ExchangeMailboxInfo(String mailBoxUri) {
        this();
        mailboxUri = mailBoxUri;
    }

    /**
     * Specifies the mailbox Uri.
     * 
     * @return The mailbox Uri.
     */
    public String getMailboxUri() {
        return mailboxUri;
    }

    public void setMailboxUri(String value) {
        mailboxUri = value;
    }

    /**
     * Specifies the calendar folder Uri.
     * 
     * @return The calendar folder Uri.
     */
    public abstract String getCalendarUri();
    /**
     * Specifies the calendar folder Uri.
     * @param value The calendar folder Uri.
     */
    public abstract void setCalendarUri(String value);

    /**
     * Specifies the contacts folder Uri.
     * 
     * @return The contacts folder Uri.
     */
    public abstract String getContactsUri();

    public abstract void setContactsUri(String value);

    /**
     * Specifies the Deleted items folder Uri.
     * 
     * @return The Deleted items folder Uri.
     */
    public abstract String getDeletedItemsUri();

    public abstract void setDeletedItemsUri(String value);

    /**
     * Specifies the Drafts folder Uri.
     * 
     * @return The Drafts folder Uri.
     */
    public abstract String getDraftsUri();

    public abstract void setDraftsUri(String value);

    /**
     * Specifies the inbox folder Uri.
     * 
     * @return The inbox folder Uri.
     */
    public abstract String getInboxUri();

    public abstract void setInboxUri(String value);

    /**
     * Specifies the journal folder Uri.
     * 
     * @return The journal folder Uri.
     */
    public abstract String getJournalUri();

    public abstract void setJournalUri(String value);

    /**
     * Specifies the submission folder Uri.
     * 
     * @return The submission folder Uri.
     */
    public abstract String getSubmissionUri();

    public abstract void setSubmissionUri(String value);

    /**
     * Specifies the notes folder Uri.
     * 
     * @return The notes folder Uri.
     */
    public abstract String getNotesUri();

    public abstract void setNotesUri(String value);

    /**
     * Specifies the outbox folder Uri.
     * 
     * @return The outbox folder Uri.
     */
    public abstract String getOutboxUri();

    public abstract void setOutboxUri(String value);

    /**
     * Specifies the root folder Uri.
     * 
     * @return The root folder Uri.
     */
    public abstract String getRootUri();

    public abstract void setRootUri(String value);

    /**
     * Specifies the sent items folder Uri.
     * 
     * @return The sent items folder Uri.
     */
    public abstract String getSentItemsUri();

    public abstract void setSentItemsUri(String value);

    /**
     * Specifies the Tasks folder Uri.
     * 
     * @return The Tasks folder Uri.
     */
    public abstract String getTasksUri();

    public abstract void setTasksUri(String value);

    /**
     * Specifies the junk folder Uri.
     * 
     * @return The junk folder Uri.
     */
    public abstract String getJunkeMailsUri();

    public abstract void setJunkeMailsUri(String value);

}
