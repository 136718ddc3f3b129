/*
 * Holds per-server POP3 state that commands share. CapaCommand writes the capability flags and the
 * secure-connection flag, and ConnectCommand ANDs the allowed auth flags with the capability
 * flags. Each value has its own lock, and the pool creates Pop3SessionState connections, using
 * port 110 by default.
 */
package com.aspose.email;

class Pop3ServerInfo extends ConnectionPool
{

	private final Object secureLock = new Object();
	/**
	 * Null until a capability listing advertises it; CapaCommand only ever sets it to true.
	 */
	private Boolean secureConnection;
	private Long capabilityFlags = 0L;
	private final Object capabilityLock = new Object();
	/**
	 * Initial mask of allowed authentication bits, ANDed with the advertised capability flags
	 * before any login method is tried.
	 */
	private long authFlags = 12884901935L;
	private final Object authLock = new Object();

	public Pop3ServerInfo(Pop3Client client)
	{
		super(getProtocolName(), client, 110);
	}

	public static String getProtocolName()
	{
		return zblv.a(new byte[]{});
	}

	@Override
	protected Connection createConnection(int receiveTimeout, int sendTimeout)
	{
		return new Pop3SessionState(this, getCommandHandlers(), getLogger(), receiveTimeout, sendTimeout);
	}

	public Boolean getSecureConnection()
	{
		synchronized (secureLock)
		{
			if (secureConnection != null)
			{
				return secureConnection;
			}
		}

		// When the value is unknown this connects first so CapaCommand can fill it, without
		// holding the lock meanwhile. The value can still be null afterwards if the server did not
		// advertise it.
		if (!isConnected())
		{
			acquireDefaultConnection();
		}

		synchronized (secureLock)
		{
			return secureConnection;
		}
	}

	public void setSecureConnection(boolean value)
	{
		synchronized (secureLock)
		{
			secureConnection = value;
		}
	}

	public long getCapabilityFlags()
	{
		synchronized (capabilityLock)
		{
			// A null boxed value reads as 0.
			return capabilityFlags == null ? 0 : capabilityFlags;
		}
	}

	public void setCapabilityFlags(long value)
	{
		synchronized (capabilityLock)
		{
			capabilityFlags = value;
		}
	}

	public long getAuthFlags()
	{
		synchronized (authLock)
		{
			return authFlags;
		}
	}

	public void setAuthFlags(long value)
	{
		synchronized (authLock)
		{
			authFlags = value;
		}
	}

	// Gets the default port of the service.
	@Override
	public int getDefaultPort()
	{
		return 110;
	}

}
