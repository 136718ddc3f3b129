/*
 * Reconnects the active connection: in silent mode it runs EmptyCommand, disposes the inner
 * channel while ignoring errors, then runs ConnectCommand in this command's context, which
 * reopens, reads capabilities and logs in again.
 */
package com.aspose.email;

/**
Closes the current connection and connects again.
*/
class Pop3LoginCommand extends ImapBaseCommand
{
	public Pop3LoginCommand(IConnection connection)
	{
		super(zblv.a(new byte[]{}), connection);
	}

	public Pop3LoginCommand(EmailClient client)
	{
		super(zblv.a(new byte[]{}), client);
	}

	public Pop3LoginCommand(ImapBaseCommand imapBaseCommand)
	{
		super(zblv.a(new byte[]{}), imapBaseCommand);
	}

	@Override
	void execute()
	{
		getActiveConnection();
		setSilent(true);

		new EmptyCommand(this).run();

		try
		{
			getActiveConnection().getInner().dispose();
		}
		catch (RuntimeException e)
		{
			// errors while disposing are ignored
		}

		new ConnectCommand(this).run();
	}
}
