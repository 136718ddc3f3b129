package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Gets information about the folder list.
*/
public class ImapMailboxInfo
{
	private ImapFolderInfo allMessages;
	private ImapFolderInfo archivedMessages;
	private ImapFolderInfo draftMessages;
	private ImapFolderInfo flaggedMessages;
	private ImapFolderInfo junkMessages;
	private ImapFolderInfo sentMessages;
	private ImapFolderInfo trash;
	private ImapFolderInfo important;
	private ImapFolderInfo inbox;

	/**
	 * Gets the information about the All Messages folder.
	*/
	public final ImapFolderInfo getAllMessages()
	{
		return allMessages;
	}

	/**
	 * Sets the information about the All Messages folder.
	*/
	final void setAllMessages(ImapFolderInfo value)
	{
		allMessages = value;
	}

	/**
	 * Gets the information about the Archived folder.
	*/
	public final ImapFolderInfo getArchivedMessages()
	{
		return archivedMessages;
	}

	/**
	 * Sets the information about the Archived folder.
	*/
	final void setArchivedMessages(ImapFolderInfo value)
	{
		archivedMessages = value;
	}

	/**
	 * Gets the information about the Draft folder.
	*/
	public final ImapFolderInfo getDraftMessages()
	{
		return draftMessages;
	}

	/**
	 * Sets the information about the Draft folder.
	*/
	final void setDraftMessages(ImapFolderInfo value)
	{
		draftMessages = value;
	}

	/**
	 * Gets the information about the Flagged folder.
	*/
	public final ImapFolderInfo getFlaggedMessages()
	{
		return flaggedMessages;
	}

	/**
	 * Sets the information about the Flagged folder.
	*/
	final void setFlaggedMessages(ImapFolderInfo value)
	{
		flaggedMessages = value;
	}

	/**
	 * Gets the information about the Junk folder.
	*/
	public final ImapFolderInfo getJunkMessages()
	{
		return junkMessages;
	}

	/**
	 * Sets the information about the Junk folder.
	*/
	final void setJunkMessages(ImapFolderInfo value)
	{
		junkMessages = value;
	}

	/**
	 * Gets the information about the Sent folder.
	*/
	public final ImapFolderInfo getSentMessages()
	{
		return sentMessages;
	}

	/**
	 * Sets the information about the Sent folder.
	*/
	final void setSentMessages(ImapFolderInfo value)
	{
		sentMessages = value;
	}

	/**
	 * Gets the information about the Trash folder.
	*/
	public final ImapFolderInfo getTrash()
	{
		return trash;
	}

	/**
	 * Sets the information about the Trash folder.
	*/
	final void setTrash(ImapFolderInfo value)
	{
		trash = value;
	}

	/**
	 * Gets the information about the Important folder.
	*/
	public final ImapFolderInfo getImportant()
	{
		return important;
	}

	/**
	 * Sets the information about the Important folder.
	*/
	final void setImportant(ImapFolderInfo value)
	{
		important = value;
	}

	/**
	 * Gets the information about the Inbox folder.
	*/
	public final ImapFolderInfo getInbox()
	{
		return inbox;
	}

	/**
	 * Gets the name of the Inbox folder: the one the server named, else INBOX.
	*/
	final String getInboxName()
	{
		return inbox != null ? inbox.getName() : ImapFolderInfo.IN_BOX;
	}

	/**
	 * Sets the information about the Inbox folder.
	*/
	final void setInbox(ImapFolderInfo value)
	{
		inbox = value;
	}

	/** 
	 Converts folder data to an array.
	 
	 @return The folder array.
	*/
	public final ImapFolderInfo[] toArray()
	{
		List<ImapFolderInfo> value = new List<ImapFolderInfo>();
		if (getAllMessages() != null)
		{
			value.addItem(getAllMessages());
		}
		if (getArchivedMessages() != null)
		{
			value.addItem(getArchivedMessages());
		}
		if (getDraftMessages() != null)
		{
			value.addItem(getDraftMessages());
		}
		if (getFlaggedMessages() != null)
		{
			value.addItem(getFlaggedMessages());
		}
		if (getJunkMessages() != null)
		{
			value.addItem(getJunkMessages());
		}
		if (getSentMessages() != null)
		{
			value.addItem(getSentMessages());
		}
		if (getTrash() != null)
		{
			value.addItem(getTrash());
		}
		if (getImportant() != null)
		{
			value.addItem(getImportant());
		}
		if (getInbox() != null)
		{
			value.addItem(getInbox());
		}

		return value.toArray(new ImapFolderInfo[] {});
	}

	ImapMailboxInfo(ImapFolderInfo allMessages, ImapFolderInfo archivedMessages, ImapFolderInfo draftMessages, ImapFolderInfo flaggedMessages, ImapFolderInfo junkMessages, ImapFolderInfo sentMessages, ImapFolderInfo trash, ImapFolderInfo important, ImapFolderInfo inbox)
	{
		setAllMessages(allMessages);
		setArchivedMessages(archivedMessages);
		setDraftMessages(draftMessages);
		setFlaggedMessages(flaggedMessages);
		setJunkMessages(junkMessages);
		setSentMessages(sentMessages);
		setTrash(trash);
		setImportant(important);
		setInbox(inbox);
	}
}
