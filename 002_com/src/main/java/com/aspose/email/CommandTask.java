/*
 * A client task that hands a root, a name and an integer to an IMAP quota-list command, runs that
 * command on the calling thread and stores its quotas as the task result.
 */
package com.aspose.email;

class CommandTask extends ClientTask
{
	public CommandTask(IConnection connection, String root, String name, int quotaNum)
	{
		super(EncodedStrings.decode(new byte[] { }), connection);
		;
		this.arg1 = root;
		this.arg2 = name;
		this.code = quotaNum;
	}

	public CommandTask(EmailClient client, String root, String name, int quotaNum)
	{
		super(EncodedStrings.decode(new byte[] { }), client);
		;
		this.arg1 = root;
		this.arg2 = name;
		this.code = quotaNum;
	}

	@Override
	void execute()
	{
		// The task itself is passed as the command's context, so the command runs over this task's
		// connection or client.
		CommandWithArgs cmd = new CommandWithArgs(this, arg1, arg2, code);
		cmd.run();
		setResult(cmd.getQuotas());
	}

	private final String arg1;
	private final String arg2;
	private final int code;
}
