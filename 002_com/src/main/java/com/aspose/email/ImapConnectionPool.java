package com.aspose.email;

/**
 * The engine of {@link ImapClient}: the server settings and the IMAP connections.
 */
class ImapConnectionPool extends ConnectionPool
{
	ImapConnectionPool(ImapClient client)
	{
		super(client.getClientName(), client, 143);
	}

	@Override
	public int getDefaultPort()
	{
		return 143;
	}

	@Override
	protected Connection createConnection(int connectionId, int threadId)
	{
		return new ImapConnection(this, connectionId, threadId);
	}

	/**
	 * Gets the hierarchy delimiter of the folder names on the server.
	 */
	public final String getDelimiter()
	{
		return ((ImapConnection)acquireDefaultConnection()).getDelimiter();
	}

	/** Whether deleting messages expunges them at once; null when not set. */
	private Boolean autoExpunge;

	public final Boolean getAutoExpunge()
	{
		return autoExpunge;
	}
}
