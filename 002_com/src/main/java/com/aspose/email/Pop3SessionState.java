/*
 * Connection for a POP3 session: it installs a ConnectionWorker to send and read its commands and
 * implements writeRecord by running ConnectCommand, either on its own or nested in a given command
 * context. It also keeps a lock-guarded socket value that ConnectCommand clears before each new
 * socket.
 */
package com.aspose.email;

class Pop3SessionState extends Connection
{

	Pop3SessionState(
			ConnectionPool connectionPool,
			AuthHandler[] commandHandlers,
			Logger logger,
			int receiveTimeout, int sendTimeout)
	{
		super(connectionPool, commandHandlers, logger, receiveTimeout, sendTimeout);
		// cache holds the worker that sends and reads this connection's commands.
		cache = new ConnectionWorker(this);
	}

	@Override
	protected String getLogCategory()
	{
		return zblv.a(new byte[]{});
	}

	private IndexedStringMap socket;
	private final Object syncLock = new Object();

	final void resetSocket()
	{
		setSocket((IndexedStringMap) null);
	}

	final IndexedStringMap getSocket()
	{
		synchronized (syncLock)
		{
			return socket;
		}
	}

	final void setSocket(IndexedStringMap value)
	{
		synchronized (syncLock)
		{
			socket = value;
		}
	}

	@Override
	public void writeRecord(ImapContext context)
	{
		try
		{
			if (context == null)
			{
				new ConnectCommand(this).run();
			}
			else
			{
				new ConnectCommand((ImapBaseCommand)context).run();
			}
		}
		catch (OperationCanceledException exc)
		{
			// Cancellation while connecting becomes a Pop3Exception without the original as cause.
			throw new Pop3Exception("Unable connect to the server.");
		}
	}

}
