package com.aspose.email;

/**
 * An IMAP operation of the client, run on an IMAP connection.
 */
abstract class ImapClientOperation extends ImapConnectedCommand
{
	protected ImapClientOperation(String name, IConnection connection)
	{
		super(name, connection);
	}

	protected ImapClientOperation(String name, Connection connection)
	{
		super(name, connection);
	}

	protected ImapClientOperation(String name, EmailClient client)
	{
		super(name, client);
	}

	protected ImapClientOperation(String name, ImapContext parent)
	{
		super(name, parent);
	}

	@Override
	void run()
	{
		execute();
	}

	/**
	 * The work of the operation; operations that name it {@link #executeCore()} run that.
	 */
	void execute()
	{
		executeCore();
	}

	void executeCore()
	{
		throw new AsposeNotSupportedException("The operation " + getCommandName() + " defines no work.");
	}

	/**
	 * Gets the IMAP connection the operation runs on.
	 */
	@Override
	public ImapConnection getContext()
	{
		return (ImapConnection)super.getContext();
	}
}
