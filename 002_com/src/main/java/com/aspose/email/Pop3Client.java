package com.aspose.email;

/**
 * Allows applications to read and delete messages of a mailbox with the Post
 * Office Protocol (POP3).
 */
public class Pop3Client extends EmailClient
{
	private static final String clientName = "POP3";

	private Pop3ServerInfo session;

	/**
	 * @param host The POP3 server.
	 * @param port The port of the server.
	 * @param username The user name.
	 * @param password The password.
	 */
	public Pop3Client(String host, int port, String username, String password)
	{
		super(clientName, host, port, username, password);
	}

	@Override
	void createSession()
	{
		session = new Pop3ServerInfo(this);
	}

	@Override
	ConnectionPool getEngine()
	{
		return session;
	}

	@Override
	public int getDefaultPort()
	{
		return 110;
	}

	@Override
	public void noop(IConnection connection)
	{
		endOperation((connection == null ? new Pop3RefreshTask(this) : new Pop3RefreshTask(connection)).start());
	}

	@Override
	public void noop()
	{
		noop((IConnection)null);
	}

	@Override
	void sendNoop(Connection connection, int timeout)
	{
		Pop3RefreshTask task = new Pop3RefreshTask(connection);
		task.setTimeout(timeout);
		endOperation(task.start());
	}
}
