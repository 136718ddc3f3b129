/*
 * Runs one no-op command, passing this runner as the nested command's execution state.
 */
package com.aspose.email;

class ImapNoopRunner extends ImapConnectedCommand
{
	public ImapNoopRunner(ImapConnection connection)
	{
		super(zblv.a(new byte[]{}), connection);
		// This constructor also stores the connection explicitly after the base constructor has
		// run.
		this.setConnection(connection);
	}

	public ImapNoopRunner(IConnection connection)
	{
		super(zblv.a(new byte[]{}), connection);
	}

	public ImapNoopRunner(EmailClient parentClient)
	{
		super(zblv.a(new byte[]{}), parentClient);
	}

	public ImapNoopRunner(ImapContext execState)
	{
		super(zblv.a(new byte[]{}), execState);
	}

	@Override
	void run()
	{
		ImapNoopCommand command = new ImapNoopCommand(this);
		command.run();
	}
}
