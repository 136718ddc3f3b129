/*
 * Narrows ImapContext for IMAP commands: the stored context is read back as an ImapConnection and
 * the request state as an ImapConnectionPool, and the base getters are overridden to return those
 * same objects. The casts throw ClassCastException if another connection or pool type was stored.
 * The constructors only forward to ImapContext.
 */
package com.aspose.email;

abstract class ImapConnectedCommand extends ImapContext
{
	public ImapConnectedCommand(String name, Connection connection)
	{
		super(name, connection);
	}

	public ImapConnectedCommand(String name, IConnection connection)
	{
		super(name, connection);
	}

	public ImapConnectedCommand(String name, ImapConnection connection)
	{
		super(name, connection);
	}

	public ImapConnectedCommand(String name, EmailClient parentClient)
	{
		super(name, parentClient);
	}
	public ImapConnectedCommand(String name, ImapContext parent)
	{
		super(name, parent);
	}

	public ImapConnection getConnection()
	{
		return (ImapConnection)super.getContext();
	}

	public void setConnection(ImapConnection value)
	{
		super.setContext(value);
	}

	public ImapConnectionPool getConnectionPool()
	{
		return (ImapConnectionPool)super.getRequestState();
	}

	@Override
	public ConnectionPool getRequestState()
	{
		return getConnectionPool();
	}

	@Override
	public Connection getContext()
	{
		return getConnection();
	}
}
