package com.aspose.email;

/**
 * An IMAP task of the client that runs its steps as commands on one connection.
 */
abstract class ImapTask extends ClientTask
{
	protected ImapTask(String name, IConnection connection)
	{
		super(name, connection);
	}

	protected ImapTask(String name, EmailClient client)
	{
		super(name, client);
	}

	protected ImapTask(String name, ImapContext parent)
	{
		super(name, parent);
	}

	/**
	 * Gets how long the task may run: its timeout unless a long-running task names its own.
	 */
	public int getPeriod()
	{
		return getTimeout();
	}

	@Override
	void run()
	{
		setTimeout(getPeriod());
		super.run();
	}
}
