package com.aspose.email;

import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Store;
import jakarta.mail.internet.MimeMessage;
import org.eclipse.angus.mail.imap.AppendUID;
import org.eclipse.angus.mail.imap.IMAPFolder;
import org.eclipse.angus.mail.imap.IMAPStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Properties;

/**
 * A connection of {@link ImapClient} to the IMAP server, with the folder selected on it.
 */
class ImapConnection extends Connection
{
	private volatile Store store;
	private volatile Folder selectedFolder;
	private volatile int state;
	private volatile boolean keepReading;
	private final ImapSessionInfo settings = new ImapSessionInfo();
	private volatile boolean messagesMarkedDeleted;
	private volatile boolean recursive;

	ImapConnection(ImapConnectionPool pool, int connectionId, int threadId)
	{
		super(pool, pool.getCommandHandlers(), pool.getLogger(), connectionId, threadId);
	}

	@Override
	protected String getLogCategory()
	{
		return "IMAP";
	}

	/**
	 * Connects and signs in to the server.
	 */
	@Override
	public void writeRecord(ImapContext context)
	{
		ImapClient client = (ImapClient)getSession().getClient();
		Store opened = client.openStore();
		Store previous = store;
		store = opened;
		selectedFolder = null;
		if (previous != null)
		{
			try
			{
				previous.close();
			}
			catch (MessagingException e)
			{
				logText("logout failed: " + e.getMessage());
			}
		}
		setDisposed(false);
		setConnected(true);
		setReady(true);
		logText("connected to " + client.getHost() + ":" + client.getPort());
	}

	/**
	 * Selects the given folder, or, given none, forgets the selected one (closed or deleted).
	 */
	final void setSelectedFolder(ImapFolderInfo value)
	{
		if (value == null)
		{
			selectedFolder = null;
		}
		else
		{
			selectFolder(value.getName());
		}
	}

	/**
	 * Gets what the session knows of its server.
	 */
	final ImapSessionInfo getSettings()
	{
		return settings;
	}

	/**
	 * Records that messages of the selected folder were marked deleted (all of them, by STORE on every message).
	 */
	final void setMessagesMarkedDeleted(boolean value)
	{
		messagesMarkedDeleted = value;
	}

	/**
	 * Tells whether messages were marked deleted, so that an expunge is pending.
	 */
	final boolean hasPendingUpdates()
	{
		return messagesMarkedDeleted;
	}

	/**
	 * Gets the state of the session as the library's IMAP pipeline reads it.
	 */
	final int getState()
	{
		return state;
	}

	final void setState(int value)
	{
		state = value;
	}

	/**
	 * Tells whether the pipeline keeps reading untagged responses (while a command idles).
	 */
	final boolean isKeepReading()
	{
		return keepReading;
	}

	final void setKeepReading(boolean value)
	{
		keepReading = value;
	}

	@Override
	public boolean isBroken()
	{
		return isDisposed() || (store != null && !store.isConnected());
	}

	/**
	 * Gets the signed-in store of the connection, connecting first if needed.
	 */
	final Store getStore()
	{
		if (store == null || !store.isConnected())
		{
			writeRecord(null);
		}
		return store;
	}

	final String getDelimiter()
	{
		try
		{
			return String.valueOf(getStore().getDefaultFolder().getSeparator());
		}
		catch (MessagingException e)
		{
			throw new ImapException("Operation failed.", e);
		}
	}

	final Folder getSelectedFolder()
	{
		return selectedFolder;
	}

	/**
	 * Selects the folder for reading and writing.
	 * @throws ImapException if the folder does not exist on the server.
	 */
	final Folder selectFolder(String folderName)
	{
		try
		{
			Folder current = selectedFolder;
			if (current != null && current.isOpen() && current.getFullName().equals(folderName))
			{
				return current;
			}
			Folder folder = getStore().getFolder(folderName);
			if (!folder.exists())
			{
				throw new ImapException(ImapStatusCode.No, "The folder " + folderName + " does not exist.");
			}
			folder.open(Folder.READ_WRITE);
			closeSelected();
			selectedFolder = folder;
			return folder;
		}
		catch (MessagingException e)
		{
			throw new ImapException("Operation failed.", e);
		}
	}

	final int getId()
	{
		return getConnectionId();
	}

	final ImapClient getClient()
	{
		return (ImapClient)getSession().getClient();
	}

	/**
	 * Gets the engine the connection belongs to.
	 */
	final ImapConnectionPool getConnection()
	{
		return (ImapConnectionPool)getSession();
	}

	final boolean hasSelectedFolder()
	{
		Folder folder = selectedFolder;
		return folder != null && folder.isOpen();
	}

	/**
	 * Gets the state of the selected folder, or null when none is selected.
	 */
	final ImapFolderInfo getCurrentFolder()
	{
		Folder folder = selectedFolder;
		if (folder == null || !folder.isOpen())
		{
			return null;
		}
		try
		{
			ImapFolderInfo info = new ImapFolderInfo(folder.getFullName());
			info.setDelimiter(String.valueOf(folder.getSeparator()));
			info.setTotalMessageCount(folder.getMessageCount());
			info.setUnreadCount(folder.getUnreadMessageCount());
			info.setRecentCount(folder.getNewMessageCount());
			info.setReadOnly(folder.getMode() == Folder.READ_ONLY);
			info.setWritable(folder.getMode() == Folder.READ_WRITE);
			return info;
		}
		catch (MessagingException e)
		{
			throw new ImapException("Operation failed.", e);
		}
	}

	/**
	 * Records whether the folder was last selected read-only (EXAMINE); a folder
	 * selected without saying so is selected the same way again.
	 */
	final void setRecursive(boolean value)
	{
		recursive = value;
	}

	final boolean isExpandByDefault()
	{
		return recursive;
	}

	/**
	 * Gets the special folders of the mailbox as the server listed them (none before they are listed).
	 */
	final ImapMailboxInfo getMailbox()
	{
		ImapMailboxInfo info = settings.getMailboxInfo();
		return info != null ? info : new ImapMailboxInfo(null, null, null, null, null, null, null, null, null);
	}

	/**
	 * Gets the threading algorithms the server announced (its THREAD=algorithm capabilities).
	 */
	final String[] getThreadAlgorithms()
	{
		java.util.List<String> algorithms = new java.util.ArrayList<String>();
		String[] announced = getCapabilities();
		for (String capability : announced == null ? new String[0] : announced)
		{
			String keyword = capability == null ? "" : capability.trim();
			if (keyword.regionMatches(true, 0, "THREAD=", 0, 7) && keyword.length() > 7)
			{
				algorithms.add(keyword.substring(7));
			}
		}
		return algorithms.toArray(new String[0]);
	}

	/**
	 * Gets whether the server supports THREAD; null while its capabilities have not been read.
	 */
	final Boolean getThreadSupported()
	{
		return getCapabilities() == null ? null : Boolean.valueOf(getThreadAlgorithms().length > 0);
	}

	/**
	 * Gets whether the server has the Gmail extensions (X-GM-EXT-1).
	 */
	final Boolean getXgmSupported()
	{
		try
		{
			Store current = getStore();
			return current instanceof IMAPStore ? Boolean.valueOf(((IMAPStore)current).hasCapability("X-GM-EXT-1")) : Boolean.FALSE;
		}
		catch (MessagingException e)
		{
			throw new ImapException("Operation failed.", e);
		}
	}

	/**
	 * Lists the folders under the given one.
	 * @param parentName The parent folder, null for the whole mailbox.
	 * @param recursive Whether the folders below the children are listed as well.
	 */
	final ImapFolderInfoCollection listFolders(String parentName, boolean recursive)
	{
		try
		{
			ImapFolderInfoCollection result = new ImapFolderInfoCollection();
			Folder root = getStore().getDefaultFolder();
			String delimiter = String.valueOf(root.getSeparator());
			Folder parent = parentName == null || parentName.length() == 0 ? root : getStore().getFolder(parentName);
			for (Folder folder : parent.list(recursive ? "*" : "%"))
			{
				ImapFolderInfo info = new ImapFolderInfo(folder.getFullName());
				info.setDelimiter(delimiter);
				info.setSelectable((folder.getType() & Folder.HOLDS_MESSAGES) != 0);
				info.setNoInferiors((folder.getType() & Folder.HOLDS_FOLDERS) == 0);
				info.setSubscribed(folder.isSubscribed());
				if (folder instanceof IMAPFolder)
				{
					for (String attribute : ((IMAPFolder)folder).getAttributes())
					{
						if ("\\HasChildren".equalsIgnoreCase(attribute))
						{
							info.setHasChildren(true);
						}
						else if ("\\HasNoChildren".equalsIgnoreCase(attribute))
						{
							info.setHasNoChildren(true);
						}
						else if ("\\Marked".equalsIgnoreCase(attribute))
						{
							info.setMarked(true);
						}
					}
				}
				result.addItem(info);
			}
			return result;
		}
		catch (MessagingException e)
		{
			throw new ImapException("Operation failed.", e);
		}
	}

	/**
	 * Appends the message to the folder, which becomes the selected one.
	 * @return The unique identifier the server gave the message, or an empty
	 * string when the server does not report it.
	 */
	final String appendMessage(String folderName, MailMessage message)
	{
		try
		{
			ByteArrayOutputStream mime = new ByteArrayOutputStream();
			message.save(mime, SaveOptions.getDefaultEml());
			MimeMessage mimeMessage = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(mime.toByteArray()));

			Folder folder = selectFolder(folderName);
			if (folder instanceof IMAPFolder)
			{
				AppendUID[] uids = ((IMAPFolder)folder).appendUIDMessages(new Message[] { mimeMessage });
				return uids != null && uids.length > 0 && uids[0] != null ? String.valueOf(uids[0].uid) : "";
			}
			folder.appendMessages(new Message[] { mimeMessage });
			return "";
		}
		catch (MessagingException e)
		{
			throw new ImapException("An error has arisen while command is sent.", e);
		}
	}

	/**
	 * Closes the selected folder (false); a folder is opened by selecting it.
	 */
	final void setOpen(boolean value)
	{
		if (!value)
		{
			closeSelected();
		}
	}

	private void closeSelected()
	{
		Folder current = selectedFolder;
		selectedFolder = null;
		if (current != null && current.isOpen())
		{
			try
			{
				current.close(false);
			}
			catch (MessagingException e)
			{
				logText("close of " + current.getFullName() + " failed: " + e.getMessage());
			}
		}
	}

	@Override
	public void dispose()
	{
		closeSelected();
		Store current = store;
		store = null;
		if (current != null)
		{
			try
			{
				current.close();
			}
			catch (MessagingException e)
			{
				logText("logout failed: " + e.getMessage());
			}
		}
		super.dispose();
	}
}
