package com.aspose.email;

/**
 * Provides URIs for standard MailboxInfo folders.
 */
class MailboxFolderUris extends ExchangeMailboxInfo
{
    public MailboxFolderUris()
    {
    }

    String calendarUri;

    /**
     * The Calendar folder's URI.
     *
     * @return The Calendar folder's URI.
     */
    @Override
    public String getCalendarUri()
    {
        return calendarUri;
    }

    /**
     * The Calendar folder's URI.
     *
     * @param value The Calendar folder's URI.
     */
    @Override
    public void setCalendarUri(String value)
    {
        calendarUri = value;
    }

    private String contactsUri;

    /**
     * The Contacts folder's URI.
     *
     * @return The Contacts folder's URI.
     */
    @Override
    public String getContactsUri()
    {
        return contactsUri;
    }

    /**
     * The Contacts folder's URI.
     *
     * @param value The Contacts folder's URI.
     */
    @Override
    public void setContactsUri(String value)
    {
        contactsUri = value;
    }

    private String deletedItemsUri;

    /**
     * The Deleted Items folder's URI.
     *
     * @return The Deleted Items folder's URI.
     */
    @Override
    public String getDeletedItemsUri()
    {
        return deletedItemsUri;
    }

    /**
     * The Deleted Items folder's URI.
     *
     * @param value The Deleted Items folder's URI.
     */
    @Override
    public void setDeletedItemsUri(String value)
    {
        deletedItemsUri = value;
    }

    private String draftsUri;

    /**
     * The Drafts folder's URI.
     *
     * @return The Drafts folder's URI.
     */
    @Override
    public String getDraftsUri()
    {
        return draftsUri;
    }

    /**
     * The Drafts folder's URI.
     *
     * @param value The Drafts folder's URI.
     */
    @Override
    public void setDraftsUri(String value)
    {
        draftsUri = value;
    }

    private String inboxUri;

    /**
     * The Inbox folder's URI.
     *
     * @return The Inbox folder's URI.
     */
    @Override
    public String getInboxUri()
    {
        return inboxUri;
    }

    /**
     * The Inbox folder's URI.
     *
     * @param value The Inbox folder's URI.
     */
    @Override
    public void setInboxUri(String value)
    {
        inboxUri = value;
    }

    private String journalUri;

    /**
     * The Journal folder's URI.
     *
     * @return The Journal folder's URI.
     */
    @Override
    public String getJournalUri()
    {
        return journalUri;
    }

    /**
     * The Journal folder's URI.
     *
     * @param value The Journal folder's URI.
     */
    @Override
    public void setJournalUri(String value)
    {
        journalUri = value;
    }

    private String submissionUri;

    /**
     * The Submission folder's URI.
     *
     * @return The Submission folder's URI.
     */
    @Override
    public String getSubmissionUri()
    {
        return submissionUri;
    }

    /**
     * The Submission folder's URI.
     *
     * @param value The Submission folder's URI.
     */
    @Override
    public void setSubmissionUri(String value)
    {
        submissionUri = value;
    }

    private String notesUri;

    /**
     * The Notes folder's URI.
     *
     * @return The Notes folder's URI.
     */
    @Override
    public String getNotesUri()
    {
        return notesUri;
    }

    /**
     * The Notes folder's URI.
     *
     * @param value The Notes folder's URI.
     */
    @Override
    public void setNotesUri(String value)
    {
        notesUri = value;
    }

    private String outboxUri;

    /**
     * The Outbox folder's URI.
     *
     * @return The Outbox folder's URI.
     */
    @Override
    public String getOutboxUri()
    {
        return outboxUri;
    }

    /**
     * The Outbox folder's URI.
     *
     * @param value The Outbox folder's URI.
     */
    @Override
    public void setOutboxUri(String value)
    {
        outboxUri = value;
    }

    private String rootUri;

    /**
     * The MailboxInfo's Root's URI.
     *
     * @return The MailboxInfo's Root's URI.
     */
    @Override
    public String getRootUri()
    {
        return rootUri;
    }

    /**
     * The MailboxInfo's Root's URI.
     *
     * @param value The MailboxInfo's Root's URI.
     */
    @Override
    public void setRootUri(String value)
    {
        rootUri = value;
    }

    private String sentItemsUri;

    /**
     * The Sent Items folder's URI.
     *
     * @return The Sent Items folder's URI.
     */
    @Override
    public String getSentItemsUri()
    {
        return sentItemsUri;
    }

    /**
     * The Sent Items folder's URI.
     *
     * @param value The Sent Items folder's URI.
     */
    @Override
    public void setSentItemsUri(String value)
    {
        sentItemsUri = value;
    }

    private String tasksUri;

    /**
     * The Tasks folder's URI.
     *
     * @return The Tasks folder's URI.
     */
    @Override
    public String getTasksUri()
    {
        return tasksUri;
    }

    /**
     * The Tasks folder's URI.
     *
     * @param value The Tasks folder's URI.
     */
    @Override
    public void setTasksUri(String value)
    {
        tasksUri = value;
    }

    private String junkEmailsUri;

    /**
     * The Junk E-mail folder's URI.
     *
     * @return The Junk E-mail folder's URI.
     */
    @Override
    public String getJunkeMailsUri()
    {
        return junkEmailsUri;
    }

    /**
     * The Junk E-mail folder's URI.
     *
     * @param value The Junk E-mail folder's URI.
     */
    @Override
    public void setJunkeMailsUri(String value)
    {
        junkEmailsUri = value;
    }
}
