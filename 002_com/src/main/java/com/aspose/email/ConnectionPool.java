/*
 * Keeps one email client's connections to a server in two maps: pooled connections keyed by
 * connection id and per-thread default connections keyed by thread id, each with a parallel map of
 * last hand-out times. The two acquire methods reuse a cached connection unless it is broken, or
 * it has been idle past the idle timeout and then fails a liveness check. A rejected connection is
 * removed under the map lock, replaced through the subclass's createConnection and disposed once
 * the lock is released. The assignment type decides whether a caller may hold a per-thread default
 * connection. Setters for connection-level settings such as host, port, proxy and buffer size call
 * clearConnections, and both release paths raise a connection event on the client before disposing
 * each connection.
 */
package com.aspose.email;

import com.aspose.email.internal.callbacks.CallbackHandler;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.pipelining.PipelineOptions;
import com.aspose.email.internal.validation.RemoteValidator;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.threading.Monitor;

abstract class ConnectionPool implements IDisposable
{
	/**
	 * One encoding provider shared by every pool, taken from EncodingProvider.getDefault when the
	 * class loads.
	 */
	static final EncodingProvider encoding = EncodingProvider.getDefault();

	/**
	 * Guarded by connectedLock, which is static, so access to this flag is serialised across every
	 * pool instance; acquirePooledConnection replaces an idle connection when it is false.
	 */
	private volatile boolean connected = false;
	private static final java.lang.Object connectedLock = new Object();
	/**
	 * Always 1, because it is the first id drawn from this instance's counter; it keys the main
	 * pooled connection used by acquireDefaultConnection, and PooledConnection refuses to dispose
	 * a connection with this id.
	 */
	private final int poolId;
	private
	DateTime lastUsed = DateTime.MinValue.Clone();
	/// <summary>
	/// Synchronization object for 'nameCounts' variable
	/// </summary>
	
	private static final
	Object nameCountLock = new Object();
	/**
	 * Number of pools created so far for each host name across all instances, guarded by
	 * nameCountLock; entries are only added or incremented.
	 */
	private static volatile Dictionary<String, Integer> nameCounts = new Dictionary<String, Integer>();
	private final int threadId = ThreadIds.getThreadId();
	/**
	 * Connections handed out without a thread binding, keyed by connection id; code reading or
	 * changing it synchronizes on the map itself.
	 */
	private final Dictionary<Integer, Connection> pooledConnections = new Dictionary<Integer, Connection>();
	/**
	 * Last hand-out time for each pooled id, locked on itself and refreshed in the finally block
	 * of acquirePooledConnection, so it is stamped even when that call throws.
	 */
	private final Dictionary<Integer, DateTime> pooledConnectionTimes = new Dictionary<Integer, DateTime>();
	/**
	 * At most one default connection per thread, keyed by thread id and locked on the map itself.
	 */
	private final Dictionary<Integer, Connection> defaultConnections = new Dictionary<Integer, Connection>();
	/**
	 * Last hand-out time per thread id, maintained by acquireThreadConnection in the same way as
	 * the pooled times.
	 */
	private final Dictionary<Integer, DateTime> defaultConnectionTimes = new Dictionary<Integer, DateTime>();
	
	/**
	 * Set by dispose; both acquire methods then throw before touching the maps.
	 */
	private
	volatile
	boolean disposed;
	private final EmailClient client;
	private final java.lang.Object commandHandlersLock = new Object();
	private volatile PipelineOptions settings = new PipelineOptions();
	private final java.lang.Object settingsLock = new Object();
	private volatile boolean secure;
	private final java.lang.Object secureLock = new Object();
	private volatile CallbackHandler callbackHandler;
	private final java.lang.Object callbackHandlerLock = new Object();
	/**
	 * setSendTimeout turns any value of zero or below into 300 000 instead of this initial 100
	 * 000.
	 */
	private volatile int sendTimeout = 100 * 1000;
	private final java.lang.Object sendTimeoutLock = new Object();
	private volatile int receiveTimeout = 10 * 1000;
	private final java.lang.Object receiveTimeoutLock = new Object();
	private volatile Proxy proxy;
	private final java.lang.Object proxyLock = new Object();
	private volatile boolean keepAlive = false;
	private final java.lang.Object keepAliveLock = new Object();
	private volatile RemoteValidator remoteValidator;
	private final java.lang.Object remoteValidatorLock = new Object();
	private volatile String hostName;
	private final java.lang.Object hostNameLock = new Object();
	private volatile int port;
	private final java.lang.Object portLock = new Object();
	/**
	 * Milliseconds, compared with the age of a connection's last hand-out; zero or below turns off
	 * the idle liveness check.
	 */
	private volatile int idleTimeout = 1000 * 60 * 5; // 5 min
	private final java.lang.Object idleTimeoutLock = new Object();
	private volatile int bufferSize = 256;
	private final java.lang.Object bufferSizeLock = new Object();

	/**
	 * Filled lazily by getCapabilities from the default connection and then served from here;
	 * subclasses may write it while holding capabilitiesLock.
	 */
	protected volatile String[] capabilities;
	/// <summary>
	/// Synchronization object for 'capabilities' variable
	/// </summary>
	
	protected final java.lang.Object capabilitiesLock = new java.lang.Object();
	private final java.lang.Object pipeliningStatusLock = new java.lang.Object();
	/**
	 * Created lazily and brought back in line with pipeliningSupported whenever that value is set.
	 */
	private volatile PipeliningStatus pipeliningStatus;
	/// <summary>
	/// Synchronization object for <b>pipeliningSupported</b> variable
	/// </summary>
	
	private final java.lang.Object pipeliningSupportedLock = new java.lang.Object();
	/// <summary>
	/// Indicates there is defined tri-state information about the connection
	/// pool. This variable contains null value if pipelining support cannot be
	/// defined by the moment.
	/// </summary>
	
	private Boolean pipeliningSupported;
	private final java.lang.Object idLock = new java.lang.Object();
	/**
	 * Next id to hand out: nextConnectionId returns 1, 2, 3 and so on, and the first value becomes
	 * poolId.
	 */
	private volatile int idCounter = 1;
	/**
	 * 1 for the first pool created for a host name, 2 for the second, and so on.
	 */
	private final int nameIndex;
	/**
	 * Holds the bit groups 12, 48 and 192 as whole units when written through applyFlagMask.
	 */
	private int flags = 0;
	private final java.lang.Object flagsLock = new java.lang.Object();
	/// <summary>
	/// Synchronization object for 'assignmentType' variable
	/// </summary>
	
	private final java.lang.Object assignmentLock = new java.lang.Object();
	/**
	 * 0 allows one default connection per thread; 1 and 2 make acquireConnection reject default
	 * requests; any other value makes the assignment checks throw.
	 */
	private volatile int assignmentType = 0;
	BindIPEndPointHandler primaryBindHandler;
	BindIPEndPointHandler secondaryBindHandler;
	
	final java.lang.Object primaryBindHandlerLock = new java.lang.Object();
	
	final java.lang.Object secondaryBindHandlerLock = new java.lang.Object();
	
	final java.lang.Object lastUsedLock = new java.lang.Object();
	
	final java.lang.Object nameIndexLock = new java.lang.Object();
	
	final java.lang.Object poolIdLock = new java.lang.Object();
	private volatile int maxConnections = 1;
	/// <summary>
	/// Synchronization object for 'maxConnections' variable
	/// </summary>
	
	final java.lang.Object maxConnectionsLock = new java.lang.Object();
	/// <summary>
	/// Synchronization object for 'retryCount' variable
	/// </summary>
	
	final java.lang.Object retryCountLock = new java.lang.Object();
	private volatile int retryCount = 3;
	private final ByteArrayPool byteArrayPool;
	
	final ByteArrayPool getByteArrayPool()
	{
		return byteArrayPool;
	}

	/// <summary>
	/// Pool for char arrays
	/// </summary>
	private final CharArrayPool charArrayPool;
	
	final CharArrayPool getCharArrayPool()
	{
		return charArrayPool;
	}

	/// <summary>
	/// Synchronization object for <b>encodingOverride</b>
	/// </summary>
	
	final java.lang.Object encodingOverrideLock = new java.lang.Object();
	private volatile EncodingProvider encodingOverride = EncodingProvider.getDefault();

	/// <summary>
	/// Currently available command handlers
	/// </summary>
	private volatile AuthHandler[] commandHandlers = new AuthHandler[] { new CramMd5Authenticator(), new NetworkCredentialProvider(), new PlainAuthenticator(), new OAuthAuthenticationMethod(), new NtlmAuthenticator() };

	/**
	 Initializes a new instance of the {@link ConnectionPool} class.

	 @param hostName The name of an email server.
	*/
	protected ConnectionPool(String hostName, EmailClient client, int port)
	{
		this.byteArrayPool = ByteArrayPool.create();
		this.charArrayPool = CharArrayPool.create();
		{
			// The counter starts at 1, so this always yields 1 and the next connection id is 2.
			this.poolId = nextConnectionId();
			// Only the per-host count is recorded here; the hostName field stays null until
			// setHostName is called.
			this.nameIndex = allocateNameIndex(hostName);
			this.client = client;
			// Stored directly, without the 1 to 65535 check or the connection clearing that
			// setPort performs.
			this.port = port;
			// 16320 shares no bit with 12 or 48 but includes 64 and 128, so applyFlagMask leaves
			// flags at 192.
			this.applyFlagMask(16320); // 0x3FC0
		}
	}

	public EncodingProvider getEncodingOverride()
	{
		EncodingProvider result;
		synchronized (this.encodingOverrideLock)
		{
			result = this.encodingOverride;
		}
		return result;
	}

	public int getPoolId()
	{
		return this.poolId;
	}

	public int getMaxConnections()
	{
		int result;
		synchronized (this.maxConnectionsLock)
		{
			result = this.maxConnections;
		}
		return result;
	}

	public void setMaxConnections(int value)
	{
		synchronized (this.maxConnectionsLock)
		{
			this.maxConnections = value;
		}
	}

	public int getRetryCount()
	{
		int result;
		synchronized (this.retryCountLock)
		{
			result = this.retryCount;
		}
		return result;
	}

	public void setRetryCount(int value)
	{
		synchronized (this.retryCountLock)
		{
			this.retryCount = value;
		}
	}

	public int getAssignmentType()
	{
		int result;
		synchronized (this.assignmentLock)
		{
			result = this.assignmentType;
		}
		return result;
	}

	public void setAssignmentType(int value)
	{
		synchronized (this.assignmentLock)
		{
			this.assignmentType = value;
		}
	}

	public boolean isConnected()
	{
		boolean result;
		synchronized (connectedLock)
		{
			result = this.connected;
		}
		return result;
	}

	public void setConnected(boolean value)
	{
		synchronized (connectedLock)
		{
			this.connected = value;
		}
	}

	public final int getNameIndex()
	{
		return this.nameIndex;
	}

	public final boolean isDefaultConnectionAvailable()
	{
		// Type 0 reports availability only while the calling thread has no default connection yet;
		// type 1 always reports true and type 2 always false.
		switch (getAssignmentType())
		{
			case 0:
			{
				synchronized (defaultConnections)
				{
					return !defaultConnections.containsKey(ThreadIds.getThreadId());
				}
			}
			case 1:
				return true;
			case 2:
				return false;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ConnectionAsgmtType.class, getAssignmentType()));
		}
	}


	/// <summary>
	/// Indicates pipelining support status.
	/// </summary>
	public boolean isPipeliningKnown()
	{
		boolean result;
		synchronized (this.pipeliningSupportedLock)
		{
			// Null means support has not been determined yet.
			result = this.pipeliningSupported != null;
		}
		return result;
	}

	/// <summary>
	/// Indicates whether the server supports pipelining or not. Makes sense
	/// only if the pipelining status is known.
	/// </summary>
	public boolean isPipeliningSupported()
	{
		boolean result;
		synchronized (this.pipeliningSupportedLock)
		{
			// An undetermined status reads as false, so isPipeliningKnown tells whether this
			// answer means anything.
			result = this.pipeliningSupported != null ? this.pipeliningSupported.booleanValue() : false;
		}
		return result;
	}

	final void setPipeliningSupported(boolean value)
	{
		synchronized (this.pipeliningSupportedLock)
		{
			this.pipeliningSupported = value;
		}
		// Re-storing the current status makes setPipeliningStatus copy the new support value into
		// it; the support lock is released first, so the two locks are never taken in the reverse
		// of the order getPipeliningStatus uses.
		setPipeliningStatus(getPipeliningStatus());
	}

	/// <summary>
	/// Retrieves pipelining status of the server.
	/// </summary>
	public final PipeliningStatus getPipeliningStatus()
	{
		PipeliningStatus result;
		synchronized (this.pipeliningStatusLock)
		{
			if (this.pipeliningStatus == null)
			{
				// Built on first use from the current support value.
				pipeliningStatus = new PipeliningStatus(isPipeliningSupported());
			}
			result = this.pipeliningStatus;
		}
		return result;
	}

	public final void setPipeliningStatus(PipeliningStatus value)
	{
		synchronized (this.pipeliningStatusLock)
		{
			PipeliningStatus status = value;
			// Null resets to a fresh status instead of clearing the field.
			if (status == null)
			{
				status = new PipeliningStatus(this.isPipeliningSupported());
			}
			pipeliningStatus = status;
			// Overwrites the server flag of any supplied status, so it agrees with
			// pipeliningSupported.
			pipeliningStatus.setSupportedByServer(isPipeliningSupported());
		}
	}


	/// <summary>
	/// The object helps writing log
	/// </summary>
	public final Logger getLogger()
	{
		return client.getLogger();
	}

	public boolean isKeepAlive()
	{
		boolean result;
		synchronized (this.keepAliveLock)
		{
			result = this.keepAlive;
		}
		return result;
	}

	public void setKeepAlive(boolean value)
	{
		synchronized (this.keepAliveLock)
		{
			this.keepAlive = value;
		}
		// Cached connections opened under the old setting are dropped, so later acquire calls
		// create new ones.
		clearConnections();
	}

	public EmailClient getClient()
	{
		return this.client;
	}

	public RemoteValidator getRemoteValidator()
	{
		RemoteValidator result;
		synchronized (this.remoteValidatorLock)
		{
			result = this.remoteValidator;
		}
		return result;
	}

	public void setRemoteValidator(RemoteValidator value)
	{
		synchronized (this.remoteValidatorLock)
		{
			this.remoteValidator = value;
		}
	}

	public AuthHandler[] getCommandHandlers()
	{
		AuthHandler[] result;
		synchronized (this.commandHandlersLock)
		{
			// Returns the array itself rather than a copy, so changes to its elements affect this
			// pool.
			result = this.commandHandlers;
		}
		return result;
	}

	/// <summary>
	/// Proxy for network communication
	/// </summary>
	public Proxy getProxy()
	{
		Proxy result;
		synchronized (this.proxyLock)
		{
			result = this.proxy;
		}
		return result;
	}

	public void setProxy(Proxy value)
	{
		synchronized (this.proxyLock)
		{
			this.proxy = value;
		}
		clearConnections();
	}

	public CallbackHandler getCallbackHandler()
	{
		CallbackHandler result;
		synchronized (this.callbackHandlerLock)
		{
			result = this.callbackHandler;
		}
		return result;
	}

	public void setCallbackHandler(CallbackHandler value)
	{
		synchronized (this.callbackHandlerLock)
		{
			this.callbackHandler = value;
		}
		clearConnections();
	}

	public int getIdleTimeout()
	{
		int result;
		synchronized (this.idleTimeoutLock)
		{
			result = this.idleTimeout;
		}
		return result;
	}

	public void setIdleTimeout(int value)
	{
		synchronized (this.idleTimeoutLock)
		{
			this.idleTimeout = value;
		}
	}

	public int getSendTimeout()
	{
		int result;
		synchronized (this.sendTimeoutLock)
		{
			result = this.sendTimeout;
		}
		return result;
	}

	public void setSendTimeout(int value)
	{
		synchronized (this.sendTimeoutLock)
		{
			// Zero or negative becomes 300 000.
			this.sendTimeout = value <= 0 ? 5 * 60 * 1000 : value;
		}
	}

	public int getReceiveTimeout()
	{
		int result;
		synchronized (this.receiveTimeoutLock)
		{
			result = this.receiveTimeout;
		}
		return result;
	}

	public void setReceiveTimeout(int value)
	{
		synchronized (this.receiveTimeoutLock)
		{
			// Zero or negative falls back to 10 000, the initial value.
			this.receiveTimeout = value <= 0 ? 10 * 1000 : value;
		}
	}

	public int getBufferSize()
	{
		int result;
		synchronized (this.bufferSizeLock)
		{
			result = this.bufferSize;
		}
		return result;
	}

	public void setBufferSize(int value)
	{
		// setBufferSizeSilently stores the same value without dropping cached connections.
		setBufferSizeSilently(value);
		clearConnections();
	}

	final void setBufferSizeSilently(int value)
	{
		synchronized (this.bufferSizeLock)
		{
			this.bufferSize = value;
		}
	}

	public PipelineOptions getPipelineOptions()
	{
		PipelineOptions result;
		synchronized (this.settingsLock)
		{
			result = this.settings;
		}
		return result;
	}

	public boolean isSecure()
	{
		boolean result;
		synchronized (this.secureLock)
		{
			result = this.secure;
		}
		return result;
	}

	public void setSecure(boolean value)
	{
		synchronized (this.secureLock)
		{
			this.secure = value;
		}
	}

	public String getHostName()
	{
		String result;
		synchronized (this.hostNameLock)
		{
			result = this.hostName;
		}
		return result;
	}

	public void setHostName(String value)
	{
		// Null becomes empty, and surrounding whitespace is removed before the value is checked
		// and stored.
		String server = java.util.Optional.ofNullable(value).orElse("").trim();
		// A null, empty or whitespace-only name throws and leaves the current host and connections
		// unchanged.
		if ("".equals(server))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
		}
		synchronized (this.hostNameLock)
		{
			this.hostName = server;
		}
		clearConnections();
	}

	public abstract int getDefaultPort();

	public int getPort()
	{
		int result;
		synchronized (this.portLock)
		{
			result = this.port;
		}
		return result;
	}

	public void setPort(int value)
	{
		// Accepts 1 through 65535; 0 or 65536 throws before anything changes.
		if (value <= 0 || value > 65535)
		{
			throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range", StringDecoder.decode(new byte[] {}));
		}
		synchronized (this.portLock)
		{
			this.port = value;
		}
		clearConnections();
	}


	/// <summary>
	/// Sets the pool behavior flags by changing all the flags to requested
	/// value.
	/// </summary>
	public final void setFlags(int value)
	{
		// Stores the value as given, without grouping bits the way applyFlagMask does.
		this.flags = value;
	}

	/// <summary>
	/// Retrieves current settings of the pool behavior flags.
	/// </summary>
	public final int getFlags()
	{
		int result;
		synchronized (this.flagsLock)
		{
			result = this.flags;
		}
		return result;
	}

	/// <summary>
	/// Updates pool flags by applying requested mask. The mask defines what flags should be changed.
	/// </summary>
	public final void applyFlagMask(int value)
	{
		// Each group of bits (12, 48, 192) is set whole if the mask touches any bit of it, and the
		// result replaces the old flags instead of being merged; for example 16 hits only the 48
		// group, giving 48.
		int v = 0;
		if ((value & 12) > 0) v |= 12;
		if ((value & 48) > 0) v |= 48;
		if ((value & 192) > 0) v |= 192;
		synchronized (this.flagsLock)
		{
			flags = v;
		}
	}

	/// <summary>
	/// Checks connection. If there is default connection available then it checks <b>Main</b> connection. In other case, a new connection is created to check the connectivity.
	/// </summary>
	public int probeConnection()
	{
		try
		{
			// Returns 1 when a default connection can be obtained and 16 when that throws a
			// RuntimeException; other throwables propagate.
			acquireDefaultConnection();
			return 1;
		}
		catch (RuntimeException ex)
		{
			return 16;
		}
	}

	/// <summary>
	/// Generates new connection id
	/// </summary>
	public final int nextConnectionId()
	{
		// Per-instance counter under idLock, so concurrent callers never receive the same id.
		synchronized (this.idLock)
		{
			return idCounter++;
		}
	}

	/// <summary>
	/// Generates index for pooled connections
	/// </summary>
	private static int allocateNameIndex(String hostName)
	{
		synchronized (nameCountLock)
		{
			// The count is keyed by the name exactly as passed, before any trimming.
			if (ConnectionPool.nameCounts.containsKey(hostName))
			{
				ConnectionPool.nameCounts.set_Item(hostName, ConnectionPool.nameCounts.get_Item(hostName) + 1);
			}
			else
			{
				ConnectionPool.nameCounts.addItem(hostName, 1);
			}
			return ConnectionPool.nameCounts.get_Item(hostName);
		}
	}

	/// <summary>
	/// Detected capabilities of the server
	/// </summary>
	public java.lang.String[] getCapabilities()
	{
		java.lang.String[] result;
		synchronized (this.capabilitiesLock)
		{
			if (this.capabilities == null)
			{
				// The default connection is asked only once; the lock is held during the call, so
				// concurrent callers wait and then share the result.
				this.capabilities = acquireDefaultConnection().getCapabilities();
			}
			result = this.capabilities;
		}
		return result;
	}

	/**
	 * Builds a new connection for the given id; pooled connections pass -1 as the thread id.
	 */
	protected abstract Connection createConnection(int connectionId, int threadId);

	public Connection acquireConnection(boolean defaultConnection, ImapContext context)
	{
		Connection result;
		// Default requests are honoured only for type 0; non-default requests draw a fresh id, so
		// acquirePooledConnection normally creates a new connection for them.
		switch (getAssignmentType())
		{
			case 0:
			{
				if (defaultConnection)
				{
					synchronized (defaultConnections)
					{
						// A second default request from the same thread throws instead of
						// returning the thread's existing connection.
						if (defaultConnections.containsKey(ThreadIds.getThreadId()))
						{
							throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
						}
					}
					result = acquireThreadConnection(ThreadIds.getThreadId(), context);
				}
				else
				{
					result = acquirePooledConnection(nextConnectionId(), context);
				}
				break;
			}
			case 1:
			{
				if (defaultConnection)
				{
					throw new AsposeInvalidOperationException(ErrorMessages.connectionModeError);
				}
				else
				{
					result = acquirePooledConnection(nextConnectionId(), context);
				}
				break;
			}
			case 2:
			{
				if (defaultConnection)
				{
					throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
				}
				else
				{
					result = acquirePooledConnection(nextConnectionId(), context);
				}
				break;
			}
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ConnectionAsgmtType.class, getAssignmentType()));
		}
		return result;
	}

	public Connection acquireDefaultConnection()
	{
		Connection result;
		// When available (type 1, or type 0 with no connection yet for this thread), the main
		// pooled connection keyed by poolId is used; otherwise the calling thread's own default
		// connection is used.
		if (isDefaultConnectionAvailable())
		{
			result = acquirePooledConnection(poolId, null);
		}
		else
		{
			result = acquireThreadConnection(ThreadIds.getThreadId(), null);
		}
		return result;
	}

	public Connection acquirePooledConnection(int poolingConnectionId, ImapContext context)
	{
		if (disposed)
		{
			throw new AsposeException("Object has been disposed.");
		}
		Connection result = null;
		// Connections to drop are collected under the lock and disposed in finally, after the lock
		// is released.
		List<Connection> toDispose = new List<Connection>();

		try
		{
			synchronized (pooledConnections)
			{
				Connection connection = null;
				if (pooledConnections.containsKey(poolingConnectionId))
				{
					connection = pooledConnections.get_Item(poolingConnectionId);
					// A missing timestamp reads as DateTime.MinValue, so the connection counts as
					// idle for longer than any positive timeout.
					DateTime lastUsage = new DateTime();
					synchronized (pooledConnectionTimes)
					{
						(pooledConnectionTimes.containsKey(poolingConnectionId) ? pooledConnectionTimes.get_Item(poolingConnectionId) : DateTime.MinValue).CloneTo(lastUsage);
					}

					// With the default 300 000 ms timeout, a connection last handed out 400 000 ms
					// ago is probed before reuse, while one used 1 000 ms ago is returned directly
					// unless broken.
					if (getIdleTimeout() > 0 && DateTime.op_Subtraction(DateTime.getNow(), lastUsage).getTotalMilliseconds() > getIdleTimeout())
					{
						// The pooled side also replaces the connection when the pool is marked
						// disconnected; the thread side checks only isBroken.
						boolean needReconnect = !isConnected() || connection.isBroken();
						if (!needReconnect)
						{
							try
							{
								// Any RuntimeException from the liveness probe marks the
								// connection for replacement.
								getClient().checkConnection(connection, 5000);
							}
							catch (RuntimeException e)
							{
								needReconnect = true;
							}
						}

						if (needReconnect)
						{
							connection.setConnected(false);
							pooledConnections.removeItemByKey(poolingConnectionId);
							toDispose.addItem(connection);
						}
						else
						{
							// Returning from inside the lock still runs the finally block, which
							// restamps the hand-out time.
							return connection;
						}
					}
					else if (connection.isBroken())
					{
						pooledConnections.removeItemByKey(poolingConnectionId);
						toDispose.addItem(connection);
					}
					else
					{
						return connection;
					}
				}

				// A replacement keeps the old connection's id, a missing entry uses the requested
				// id, and -1 marks the connection as not bound to a thread.
				Connection newConnection = createConnection(connection == null ? poolingConnectionId : connection.getConnectionId(), -1);
				try
				{
					// If attaching the context fails, the new connection is queued for disposal
					// and the exception rethrown, so it never enters the map.
					if (context != null)
					{
						context.attachConnection(newConnection);
					}
					newConnection.setContext(context);
				}
				catch (RuntimeException e)
				{
					toDispose.addItem(newConnection);
					throw e;
				}

				pooledConnections.addItem(newConnection.getConnectionId(), newConnection);
				return result = newConnection;
			}
		}
		finally
		{
			// Disposal failures are swallowed, so every collected connection is attempted and the
			// timestamp below is still written.
			for (Connection conn : toDispose)
			{
				try
				{
					conn.dispose();
				}
				catch (RuntimeException consume)
				{
				}
			}

			synchronized (pooledConnectionTimes)
			{
				// Runs on every call, whether a hit, a miss or an exception, so the id's last-use
				// time becomes the time of this call.
				if (pooledConnectionTimes.containsKey(poolingConnectionId))
				{
					pooledConnectionTimes.removeItemByKey(poolingConnectionId);
				}

				pooledConnectionTimes.addItem(poolingConnectionId, DateTime.getNow().Clone());
			}
		}
	}

	public Connection acquireThreadConnection(int threadId, ImapContext context)
	{
		if (disposed)
		{
			throw new AsposeException("Object has been disposed.");
		}
		Connection result = null;
		List<Connection> toDispose = new List<Connection>();

		try
		{
			synchronized (defaultConnections)
			{
				Connection connection = null;
				if (defaultConnections.containsKey(threadId))
				{
					connection = defaultConnections.get_Item(threadId);
					DateTime lastUsage = new DateTime();
					synchronized (defaultConnectionTimes)
					{
						(defaultConnectionTimes.containsKey(threadId) ? defaultConnectionTimes.get_Item(threadId) : DateTime.MinValue).CloneTo(lastUsage);
					}

					if (getIdleTimeout() > 0 && DateTime.op_Subtraction(DateTime.getNow(), lastUsage).getTotalMilliseconds() > getIdleTimeout())
					{
						boolean needReconnect = connection.isBroken();
						if (!needReconnect)
						{
							try
							{
								getClient().checkConnection(connection, 5000);
							}
							catch (RuntimeException e)
							{
								needReconnect = true;
							}
						}

						if (needReconnect)
						{
							defaultConnections.removeItemByKey(threadId);
							toDispose.addItem(connection);
						}
						else
						{
							return connection;
						}
					}
					else if (connection.isBroken())
					{
						defaultConnections.removeItemByKey(threadId);
						toDispose.addItem(connection);
					}
					else
					{
						return connection;
					}
				}

				// A thread with no entry gets a fresh id from the counter, a replacement keeps the
				// old id, and the connection is bound to threadId.
				Connection newConnection = createConnection(connection == null ? nextConnectionId() : connection.getConnectionId(), threadId);
				try
				{
					if (context != null)
					{
						context.attachConnection(newConnection);
					}
					newConnection.setContext(context);
				}
				catch (RuntimeException e)
				{
					toDispose.addItem(newConnection);
					throw e;
				}

				// Keyed by thread id, not connection id, so releaseConnections has to scan the
				// values to find it.
				defaultConnections.addItem(threadId, newConnection);
				return result = newConnection;
			}
		}
		finally
		{
			for (Connection conn : toDispose)
			{
				try
				{
					conn.dispose();
				}
				catch (RuntimeException consume2)
				{
				}
			}

			// Restamped on every call, as in acquirePooledConnection.
			synchronized (defaultConnectionTimes)
			{
				if (defaultConnectionTimes.containsKey(threadId))
				{
					defaultConnectionTimes.removeItemByKey(threadId);
				}

				defaultConnectionTimes.addItem(threadId, DateTime.getNow().Clone());
			}
		}
	}

	public void releaseConnections(int... connectionIds)
	{
		// Null or empty input does nothing.
		if (connectionIds == null || connectionIds.length < 1)
		{
			return;
		}
		// Keyed by connection id, so each id leads to at most one disposal even when it is found
		// in both maps.
		Dictionary<Integer, Connection> toDispose = new Dictionary<Integer, Connection>();
		for (int id : connectionIds)
		{
			Connection connection = null;
			synchronized (defaultConnections)
			{
				int key = -1;
				// Linear scan because this map is keyed by thread; only the first connection with
				// a matching id is taken.
				for (KeyValuePair<Integer, Connection> kvpair : defaultConnections)
					if (kvpair.getValue().getConnectionId() == id)
					{
						connection = kvpair.getValue();
						key = kvpair.getKey();
						break;
					}

				if (connection != null)
				{
					if (!toDispose.containsKey(id))
					{
						toDispose.addItem(id, connection);
					}

					defaultConnections.removeItemByKey(key);
				}
			}

			synchronized (pooledConnections)
			{
				if (pooledConnections.containsKey(id))
				{
					connection = pooledConnections.get_Item(id);
					if (!toDispose.containsKey(id))
					{
						toDispose.addItem(id, connection);
					}

					pooledConnections.removeItemByKey(id);
				}
			}

		}
		// The client is told about each connection before it is disposed; any Throwable from the
		// event is ignored, but an exception from dispose propagates and skips the remaining
		// connections.
		for (KeyValuePair<Integer, Connection> connection : toDispose)
		{
			try
			{
				getClient().raiseConnectionEvent(this, new ConnectionEventArgs(connection.getValue()));
			}
			catch (Throwable consume3) { }

			connection.getValue().dispose();
		}
	}

	public void clearConnections()
	{
		List<Connection> toDispose = new List<Connection>();
		try
		{
			// Waits up to 10 000 ms for each map's monitor, the default map first; if either is
			// not obtained, nothing is cleared.
			if (Monitor.tryEnter(defaultConnections, 10000))
			{
				if (Monitor.tryEnter(pooledConnections, 10000))
				{
					// Values are copied out and both maps emptied while both locks are held;
					// events and disposal run after the locks are released.
					Connection[] defaultConnectionsArray = new Connection[defaultConnections.size()];
					defaultConnections.getValues().copyToTArray(defaultConnectionsArray, 0);
					defaultConnections.clear();
					toDispose.addRange(Array.toGenericList(defaultConnectionsArray));
					Connection[] pooledConnectionsArray = new Connection[pooledConnections.size()];
					pooledConnections.getValues().copyToTArray(pooledConnectionsArray, 0);
					pooledConnections.clear();
					toDispose.addRange(Array.toGenericList(pooledConnectionsArray));
				}
			}
		}
		finally
		{
			Monitor.exit(defaultConnections);
			Monitor.exit(pooledConnections);
		}

		// Same event-then-dispose order as releaseConnections.
		for (Connection connection : toDispose)
		{
			try
			{
				getClient().raiseConnectionEvent(this, new ConnectionEventArgs(connection));
			}
			catch (Throwable consume4) { }

			connection.dispose();
		}
	}

	/// <summary>
	/// Disposes object, releases allocated resources and aborts
	/// corresponding operations.
	/// </summary>
	@Override
	public void dispose()
	{
		// The flag is set before clearing, so acquire calls that start afterwards throw instead of
		// creating new connections.
		disposed = true;
		clearConnections();
	}
}
