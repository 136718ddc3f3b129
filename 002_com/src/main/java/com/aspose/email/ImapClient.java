package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;
import jakarta.mail.AuthenticationFailedException;
import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Store;
import jakarta.mail.UIDFolder;

import java.util.Properties;

/**
 * Allows applications to access and manipulate messages by using the Internet
 * Message Access Protocol (IMAP). The protocol work is done by Jakarta Mail.
 */
public class ImapClient extends EmailClient
{
	private static final String clientName = "IMAP";

	private ImapConnectionPool session;
	private volatile boolean autoCommit = true;

	/**
	 * @param host The IMAP server.
	 * @param port The port of the server.
	 * @param username The user name.
	 * @param password The password.
	 */
	public ImapClient(String host, int port, String username, String password)
	{
		super(clientName, host, port, username, password);
	}

	@Override
	void createSession()
	{
		session = new ImapConnectionPool(this);
	}

	@Override
	ConnectionPool getEngine()
	{
		return session;
	}

	@Override
	public int getDefaultPort()
	{
		return 143;
	}

	/**
	 * Gets whether changes are committed to the server as they are made.
	 */
	final boolean getAutoCommit()
	{
		return autoCommit;
	}

	/**
	 * Connects and signs in to the server, with the protocol, security and
	 * timeouts the client is set to.
	 */
	final Store openStore()
	{
		boolean implicitSsl;
		switch (getSecurityOptions())
		{
			case SecurityOptions.None:
			case SecurityOptions.SSLExplicit:
				implicitSsl = false;
				break;
			case SecurityOptions.SSLImplicit:
				implicitSsl = true;
				break;
			default:
				implicitSsl = getPort() == 993;
				break;
		}
		String protocol = implicitSsl ? "imaps" : "imap";
		String prefix = "mail." + protocol + ".";

		Properties properties = new Properties();
		properties.setProperty(prefix + "host", getHost());
		properties.setProperty(prefix + "port", String.valueOf(getPort()));
		properties.setProperty(prefix + "connectiontimeout", String.valueOf(getTimeout()));
		properties.setProperty(prefix + "timeout", String.valueOf(getTimeout()));
		properties.setProperty(prefix + "writetimeout", String.valueOf(getTimeout()));
		if (!implicitSsl && getSecurityOptions() != SecurityOptions.None)
		{
			properties.setProperty(prefix + "starttls.enable", "true");
			properties.setProperty(prefix + "starttls.required", String.valueOf(getSecurityOptions() == SecurityOptions.SSLExplicit));
		}

		String secret = getPassword();
		if (getUseOAuth())
		{
			properties.setProperty(prefix + "auth.mechanisms", "XOAUTH2");
			if (getTokenProvider() != null)
			{
				secret = getTokenProvider().getAccessToken().getToken();
			}
		}

		try
		{
			Store store = Session.getInstance(properties).getStore(protocol);
			store.connect(getHost(), getPort(), getUsername(), secret);
			return store;
		}
		catch (AuthenticationFailedException e)
		{
			throw new ImapException(ImapStatusCode.No, e.getMessage());
		}
		catch (MessagingException e)
		{
			throw new ImapException("Operation failed.", e);
		}
	}

	final ImapConnection getConnection(IConnection connection)
	{
		return (ImapConnection)resolveConnection(connection);
	}

	@Override
	public void noop(IConnection connection)
	{
		sendNoop(getConnection(connection), getTimeout());
	}

	@Override
	public void noop()
	{
		noop((IConnection)null);
	}

	/**
	 * Checks that the server answers; Jakarta Mail sends NOOP when asked whether the store is connected.
	 */
	@Override
	void sendNoop(Connection connection, int timeout)
	{
		if (!((ImapConnection)connection).getStore().isConnected())
		{
			throw new ImapException("The connection to the server was lost.");
		}
	}

	/**
	 * Gets the hierarchy delimiter of the folder names on the server.
	 */
	public final String getDelimiter()
	{
		return session.getDelimiter();
	}

	/**
	 * Selects the folder on the main connection.
	 */
	public final void selectFolder(String folderName)
	{
		getConnection(null).selectFolder(folderName);
	}

	/**
	 * Creates a folder on the server.
	 * @throws ImapException if the server refuses, e.g. because the folder exists.
	 */
	public final void createFolder(String folderName)
	{
		try
		{
			Folder folder = getConnection(null).getStore().getFolder(folderName);
			if (!folder.create(Folder.HOLDS_MESSAGES | Folder.HOLDS_FOLDERS))
			{
				throw new ImapException(ImapStatusCode.No, "The folder " + folderName + " could not be created.");
			}
		}
		catch (MessagingException e)
		{
			throw new ImapException("Operation failed.", e);
		}
	}

	/**
	 * Appends the message to the folder; the folder becomes the selected one of the connection.
	 * @return The unique identifier the server gave the message, or an empty
	 * string when the server does not report it.
	 */
	public final String appendMessage(IConnection connection, String folderName, MailMessage message)
	{
		return getConnection(connection).appendMessage(folderName, message);
	}

	/**
	 * Adds the flags to the message of the selected folder of the connection.
	 */
	public final void changeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags)
	{
		storeFlags(connection, uniqueId, flags, true);
	}

	/**
	 * Removes the flags from the message of the selected folder of the connection.
	 */
	public final void removeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags)
	{
		storeFlags(connection, uniqueId, flags, false);
	}

	private void storeFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, boolean set)
	{
		Folder folder = getConnection(connection).getSelectedFolder();
		if (folder == null)
		{
			throw new ImapException("No folder is selected.");
		}
		try
		{
			Message message = ((UIDFolder)folder).getMessageByUID(Long.parseLong(uniqueId.trim()));
			if (message == null)
			{
				throw new ImapException(ImapStatusCode.No, "No message with the unique id " + uniqueId + ".");
			}
			message.setFlags(toFlags(flags), set);
		}
		catch (MessagingException e)
		{
			throw new ImapException("An error has arisen while command is sent.", e);
		}
	}

	static Flags toFlags(ImapMessageFlags flags)
	{
		Flags result = new Flags();
		if (flags.hasFlag(ImapMessageFlags.getAnswered()))
		{
			result.add(Flags.Flag.ANSWERED);
		}
		if (flags.hasFlag(ImapMessageFlags.getDeleted()))
		{
			result.add(Flags.Flag.DELETED);
		}
		if (flags.hasFlag(ImapMessageFlags.getDraft()))
		{
			result.add(Flags.Flag.DRAFT);
		}
		if (flags.hasFlag(ImapMessageFlags.getFlagged()))
		{
			result.add(Flags.Flag.FLAGGED);
		}
		if (flags.hasFlag(ImapMessageFlags.getRecent()))
		{
			result.add(Flags.Flag.RECENT);
		}
		if (flags.hasFlag(ImapMessageFlags.isRead()))
		{
			result.add(Flags.Flag.SEEN);
		}
		synchronized (ImapMessageFlags.lock)
		{
			for (KeyValuePair<String, ImapMessageFlags> keyword : ImapMessageFlags.keywords)
			{
				if (flags.hasFlag(keyword.getValue()))
				{
					result.add(keyword.getKey());
				}
			}
		}
		return result;
	}
}
