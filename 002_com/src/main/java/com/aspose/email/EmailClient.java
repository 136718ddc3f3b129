package com.aspose.email;

import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.NetworkCredential;

/**
 * The base class of the mail clients (IMAP, POP3, SMTP): the server, the
 * credentials, the security options and the connections to the server.
 */
public abstract class EmailClient implements IDisposable
{
	private static volatile boolean socketsLayerVersion2;

	private final String clientName;
	private volatile String username;
	private volatile String password;
	private volatile ITokenProvider tokenProvider;
	private volatile boolean useOAuth;
	private volatile int securityOptions = SecurityOptions.Auto;
	private volatile int timeout = 100000;
	private volatile int useMultiConnection = MultiConnectionMode.Disable;
	private volatile Logger logger;
	private volatile boolean disposed;

	protected EmailClient(String clientName)
	{
		this.clientName = clientName;
		createSession();
	}

	protected EmailClient(String clientName, String host, int port)
	{
		this(clientName);
		setHost(host);
		setPort(port);
	}

	protected EmailClient(String clientName, String host, int port, int securityOptions)
	{
		this(clientName, host, port);
		setSecurityOptions(securityOptions);
	}

	protected EmailClient(String clientName, String host, int port, String username, String password)
	{
		this(clientName, host, port);
		this.username = username;
		this.password = password;
	}

	protected EmailClient(String clientName, String host, int port, String username, String password, int securityOptions)
	{
		this(clientName, host, port, username, password);
		setSecurityOptions(securityOptions);
	}

	/**
	 * @param authInfo The password, or the OAuth access token when useOAuth is true.
	 */
	protected EmailClient(String clientName, String host, int port, String username, String authInfo, boolean useOAuth)
	{
		this(clientName, host, port, username, authInfo);
		this.useOAuth = useOAuth;
	}

	protected EmailClient(String clientName, String host, int port, String username, String authInfo, boolean useOAuth, int securityOptions)
	{
		this(clientName, host, port, username, authInfo, useOAuth);
		setSecurityOptions(securityOptions);
	}

	protected EmailClient(String clientName, String host, int port, String username, ITokenProvider tokenProvider)
	{
		this(clientName, host, port);
		this.username = username;
		this.tokenProvider = tokenProvider;
		this.useOAuth = true;
	}

	protected EmailClient(String clientName, String host, int port, String username, ITokenProvider tokenProvider, int securityOptions)
	{
		this(clientName, host, port, username, tokenProvider);
		setSecurityOptions(securityOptions);
	}

	/**
	 * Creates the engine ({@link ConnectionPool}) of the client.
	 */
	abstract void createSession();

	/**
	 * Gets the engine that holds the server settings and the connections.
	 */
	abstract ConnectionPool getEngine();

	/**
	 * Gets the default port of the protocol.
	 */
	public abstract int getDefaultPort();

	/**
	 * Sends a NOOP command to the server over the given connection.
	 */
	public abstract void noop(IConnection connection);

	/**
	 * Sends a NOOP command to the server.
	 */
	public abstract void noop();

	abstract void sendNoop(Connection connection, int timeout);

	/**
	 * Checks the login credentials: a command on a signed-in connection succeeds.
	 */
	public boolean validateCredentials()
	{
		try
		{
			noop();
			return true;
		}
		catch (RuntimeException e)
		{
			return false;
		}
	}

	/**
	 * Sets whether the sockets layer of the second version is used by every client.
	 * Jakarta Mail's socket layer serves the clients either way; the setting is kept as given.
	 */
	public static void setSocketsLayerVersion2(boolean value)
	{
		socketsLayerVersion2 = value;
	}

	final String getClientName()
	{
		return clientName;
	}

	public final String getHost()
	{
		return getEngine().getHostName();
	}

	public final void setHost(String value)
	{
		getEngine().setHostName(value);
	}

	public final int getPort()
	{
		return getEngine().getPort();
	}

	public final void setPort(int value)
	{
		getEngine().setPort(value);
	}

	public final String getUsername()
	{
		return username;
	}

	public final String getPassword()
	{
		return password;
	}

	public final ITokenProvider getTokenProvider()
	{
		return tokenProvider;
	}

	/**
	 * Gets whether the client signs in with OAuth.
	 */
	public final boolean getUseOAuth()
	{
		return useOAuth;
	}

	/**
	 * Gets the {@link SecurityOptions} of the connection.
	 */
	public final int getSecurityOptions()
	{
		return securityOptions;
	}

	public final void setSecurityOptions(int value)
	{
		securityOptions = value;
	}

	/**
	 * Gets the timeout of the operations, in milliseconds.
	 */
	public final int getTimeout()
	{
		return timeout;
	}

	/**
	 * Gets whether messages are fetched over several connections at once ({@link MultiConnectionMode}).
	 */
	public final int getUseMultiConnection()
	{
		return useMultiConnection;
	}

	public final void setUseMultiConnection(int value)
	{
		useMultiConnection = value;
	}

	public final void setTimeout(int value)
	{
		timeout = value;
		getEngine().setSendTimeout(value);
		getEngine().setReceiveTimeout(value);
	}

	public boolean getUseDefaultCredentials()
	{
		return getEngine().isSecure();
	}

	public void setUseDefaultCredentials(boolean value)
	{
		getEngine().setSecure(value);
	}

	/**
	 * Gets the credentials the client signs in with.
	 */
	public final NetworkCredential getCredentials()
	{
		if (useOAuth)
		{
			return tokenProvider != null
					? new OAuthNetworkCredential(username, tokenProvider)
					: new OAuthNetworkCredential(username, password);
		}
		return new NetworkCredential(username, password);
	}

	public final Logger getLogger()
	{
		return logger;
	}

	public final void setLogger(Logger value)
	{
		logger = value;
	}

	/**
	 * Creates a new connection to the server and signs in on it.
	 */
	public IConnection createConnection()
	{
		ConnectionPool engine = getEngine();
		Connection connection = engine.acquireConnection(false, null);
		connection.writeRecord(null);
		return new PooledConnection(engine, connection.getConnectionId(), -1);
	}

	/**
	 * Gets the engine's connection that the given connection stands for; the main
	 * connection when it is null.
	 */
	final Connection resolveConnection(IConnection connection)
	{
		ConnectionPool engine = getEngine();
		if (connection == null)
		{
			return engine.acquireDefaultConnection();
		}
		if (connection.isDisposed())
		{
			throw new AsposeException("Object has been disposed.");
		}
		return engine.acquirePooledConnection(connection.getConnectionId(), null);
	}

	/**
	 * Checks that the server still answers on the connection.
	 */
	final void checkConnection(Connection connection, int timeout)
	{
		sendNoop(connection, timeout);
	}

	final void raiseConnectionEvent(Object sender, ConnectionEventArgs e)
	{
		if (logger != null)
		{
			logger.writeLine(clientName + ": connection " + e.getConnection().getConnectionId() + " released");
		}
	}

	/**
	 * Waits for an operation started by a begin method and returns its result.
	 */
	final Object endOperation(IAsyncResult asyncResult)
	{
		BaseMailCommand task = (BaseMailCommand)asyncResult;
		task.awaitCompletion();
		return task.getResult();
	}

	@Override
	public void dispose()
	{
		if (disposed)
		{
			return;
		}
		disposed = true;
		getEngine().dispose();
	}
}
