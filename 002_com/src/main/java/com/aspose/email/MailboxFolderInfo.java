/*
 * Stores the URIs of thirteen well-known mailbox folders, each in the third slot of its own
 * ExchangeTriple created when the instance is built. Each overridden getter and setter reads or
 * writes the third slot of one fixed triple, so the value passed to a setter is what the matching
 * getter returns. getFolders hands twelve of these triples to callers as an array so they can be
 * processed together.
 */
package com.aspose.email;

class MailboxFolderInfo extends ExchangeMailboxInfo
{
	/**
	 * Each triple starts from two decoded values, and only its third slot holds the URI. This
	 * class only ever calls setThird, so it never changes the first two slots itself.
	 */
	private ExchangeTriple calendarFolder = new ExchangeTriple(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
	private ExchangeTriple contactsFolder = new ExchangeTriple(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
	private ExchangeTriple deletedItemsFolder = new ExchangeTriple(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
	private ExchangeTriple draftsFolder = new ExchangeTriple(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
	private ExchangeTriple inboxFolder = new ExchangeTriple(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
	private ExchangeTriple journalFolder = new ExchangeTriple(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
	private ExchangeTriple notesFolder = new ExchangeTriple(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
	private ExchangeTriple outboxFolder = new ExchangeTriple(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
	private ExchangeTriple sentItemsFolder = new ExchangeTriple(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
	private ExchangeTriple tasksFolder = new ExchangeTriple(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
	private ExchangeTriple submissionFolder = new ExchangeTriple(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
	private ExchangeTriple rootFolder = new ExchangeTriple(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
	/**
	 * getFolders leaves this junk e-mail triple out, so code that walks the array returned by
	 * getFolders never reaches it.
	 */
	private ExchangeTriple junkEmailsFolder = new ExchangeTriple(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));

	/**
	 * Does nothing itself; the field initializers give every instance its own triples, so
	 * instances never share folder state.
	 */
	public MailboxFolderInfo()
	{
	}

	final ExchangeTriple[] getFolders()
	{
		// A new array is built on each call, but its elements are the live field triples, in the
		// order calendar, contacts, deleted items, drafts, inbox, journal, notes, outbox, sent
		// items, tasks, submission, root. Changing a triple through the array therefore changes
		// what the getters return.
		return new ExchangeTriple[] { calendarFolder, contactsFolder,
			deletedItemsFolder, draftsFolder, inboxFolder, journalFolder,
			notesFolder, outboxFolder, sentItemsFolder, tasksFolder,
			submissionFolder, rootFolder };
	}

	@Override
	public String getCalendarUri()
	{
		return calendarFolder.getThird();
	}

	@Override
	public void setCalendarUri(String value)
	{
		// Writes into the existing triple rather than replacing it, so an array already returned
		// by getFolders sees the new value.
		calendarFolder.setThird(value);
	}

	@Override
	public String getContactsUri()
	{
		return contactsFolder.getThird();
	}

	@Override
	public void setContactsUri(String value)
	{
		contactsFolder.setThird(value);
	}

	@Override
	public String getDeletedItemsUri()
	{
		return deletedItemsFolder.getThird();
	}

	@Override
	public void setDeletedItemsUri(String value)
	{
		deletedItemsFolder.setThird(value);
	}

	@Override
	public String getDraftsUri()
	{
		return draftsFolder.getThird();
	}

	@Override
	public void setDraftsUri(String value)
	{
		draftsFolder.setThird(value);
	}

	@Override
	public String getInboxUri()
	{
		return inboxFolder.getThird();
	}

	@Override
	public void setInboxUri(String value)
	{
		inboxFolder.setThird(value);
	}

	@Override
	public String getJournalUri()
	{
		return journalFolder.getThird();
	}

	@Override
	public void setJournalUri(String value)
	{
		journalFolder.setThird(value);
	}

	@Override
	public String getSubmissionUri()
	{
		return submissionFolder.getThird();
	}

	@Override
	public void setSubmissionUri(String value)
	{
		submissionFolder.setThird(value);
	}

	@Override
	public String getNotesUri()
	{
		return notesFolder.getThird();
	}

	@Override
	public void setNotesUri(String value)
	{
		notesFolder.setThird(value);
	}

	@Override
	public String getOutboxUri()
	{
		return outboxFolder.getThird();
	}

	@Override
	public void setOutboxUri(String value)
	{
		outboxFolder.setThird(value);
	}

	@Override
	public String getRootUri()
	{
		return rootFolder.getThird();
	}

	@Override
	public void setRootUri(String value)
	{
		rootFolder.setThird(value);
	}

	@Override
	public String getSentItemsUri()
	{
		return sentItemsFolder.getThird();
	}

	@Override
	public void setSentItemsUri(String value)
	{
		sentItemsFolder.setThird(value);
	}

	@Override
	public String getTasksUri()
	{
		return tasksFolder.getThird();
	}

	@Override
	public void setTasksUri(String value)
	{
		tasksFolder.setThird(value);
	}

	/**
	 * Only this getter and its setter can reach the junk e-mail triple, since getFolders leaves it
	 * out.
	 */
	@Override
	public String getJunkeMailsUri()
	{
		return junkEmailsFolder.getThird();
	}

	@Override
	public void setJunkeMailsUri(String value)
	{
		junkEmailsFolder.setThird(value);
	}
}
