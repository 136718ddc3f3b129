package com.aspose.email;

/**
 * Connects and signs in again the IMAP connection a task runs on, after the server dropped it.
 */
class ImapReconnect extends ClientTask
{
	public ImapReconnect(ImapContext parent)
	{
		super("Reconnect", parent);
	}

	@Override
	void execute()
	{
		getSession().writeRecord(this);
	}
}
