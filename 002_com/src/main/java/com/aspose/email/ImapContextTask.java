package com.aspose.email;

/**
 * An IMAP task that runs on a connection of the IMAP engine.
 */
abstract class ImapContextTask extends ImapConnectedCommand
{
	protected ImapContextTask(String name, IConnection connection)
	{
		super(name, connection);
	}

	protected ImapContextTask(String name, Connection connection)
	{
		super(name, connection);
	}

	protected ImapContextTask(String name, EmailClient client)
	{
		super(name, client);
	}

	protected ImapContextTask(String name, ImapContext parent)
	{
		super(name, parent);
	}
}
