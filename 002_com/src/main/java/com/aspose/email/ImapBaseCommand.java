package com.aspose.email;

/**
 * A command of the POP3 protocol, run on a POP3 connection.
 */
abstract class ImapBaseCommand extends ImapContext
{
	protected ImapBaseCommand(String name, IConnection connection)
	{
		super(name, connection);
	}

	protected ImapBaseCommand(String name, Connection connection)
	{
		super(name, connection);
	}

	protected ImapBaseCommand(String name, EmailClient client)
	{
		super(name, client);
	}

	protected ImapBaseCommand(String name, ImapContext parent)
	{
		super(name, parent);
	}

	@Override
	void run()
	{
		execute();
	}

	/**
	 * The work of the command.
	 */
	abstract void execute();

	/**
	 * Gets the server settings of the POP3 client.
	 */
	public final Pop3ServerInfo getServerInfo()
	{
		return (Pop3ServerInfo)getRequestState();
	}

	/**
	 * Gets the POP3 connection the command runs on.
	 */
	public final Pop3SessionState getActiveConnection()
	{
		return (Pop3SessionState)getContext();
	}
}
