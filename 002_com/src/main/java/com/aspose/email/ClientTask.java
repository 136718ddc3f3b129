package com.aspose.email;

/**
 * A task of a mail client that runs its steps as commands on one connection.
 */
abstract class ClientTask extends ImapContext
{
	protected ClientTask(String name, IConnection connection)
	{
		super(name, connection);
	}

	protected ClientTask(String name, Connection connection)
	{
		super(name, connection);
	}

	protected ClientTask(String name, EmailClient client)
	{
		super(name, client);
	}

	protected ClientTask(String name, ImapContext parent)
	{
		super(name, parent);
	}

	/**
	 * Runs the task: its {@link #execute()} step.
	 */
	@Override
	void run()
	{
		execute();
	}

	/**
	 * The work of the task; tasks that name it {@link #process()} run that.
	 */
	void execute()
	{
		process();
	}

	void process()
	{
		throw new AsposeNotSupportedException("The task " + getCommandName() + " defines no work.");
	}

	/**
	 * Gets the IMAP connection the task runs on.
	 */
	final ImapConnection getSession()
	{
		return (ImapConnection)getContext();
	}
}
