/*
 * Holds the client's pipelining mode together with whether the server supports pipelining, and
 * resolves the pair into a yes/no decision. Both fields are read and written under one private
 * lock. to_Boolean turns Auto into the server's answer, while Enabled and Disabled force the
 * result. The static to_ methods convert between this type, booleans and mode integers.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Contains pipelining options.
 * 
 */
public class PipeliningStatus
{
	PipeliningStatus()
	{
		// Defaults to Auto with no server support, so the decision stays false until
		// setSupportedByServer(true) is called.
		this(false, PipeliningMode.Auto);
	}

	PipeliningStatus(boolean isSupportedByServer)
	{
		this(isSupportedByServer, PipeliningMode.Auto);
	}

	PipeliningStatus(int clientMode)
	{
		this(false, clientMode);
	}

	PipeliningStatus(boolean isSupportedByServer, int clientMode)
	{
		this.clientMode = clientMode;
		this.supportedByServer = isSupportedByServer;
	}

	private int clientMode;
	private boolean supportedByServer;
	private final Object lock = new Object();

	/**
	 * Returns '''true''' if pipelining is supported by the server
	 * @return boolean
	 */
	public final boolean getSupportedByServer()
	{
		synchronized (lock)
		{
			return supportedByServer;
		}
	}

	final void setSupportedByServer(boolean value)
	{
		synchronized (lock)
		{
			supportedByServer = value;
		}
	}

	/**
	 * Returns pipelining mode for the client.
	 * @return int
	 */
	public final int getClientMode()
	{
		synchronized (lock)
		{
			return clientMode;
		}
	}

	public final void setClientMode(int value)
	{
		synchronized (lock)
		{
			clientMode = value;
		}
	}

	public final boolean getPipeliningEnabled()
	{
		return to_Boolean(this);
	}

	public static PipeliningStatus to_PipeliningStatus(boolean value)
	{
		// true gives Enabled and false gives Disabled. The server flag is left false, so it does
		// not affect the decision for either mode.
		return new PipeliningStatus(value ? PipeliningMode.Enabled : PipeliningMode.Disabled);
	}

	public static PipeliningStatus to_PipeliningStatus(int value)
	{
		return new PipeliningStatus(value);
	}

	public static boolean to_Boolean(PipeliningStatus status)
	{
		if (status == null)
			throw new AsposeArgumentNullException();

		// Example: Auto with server support true yields true, Disabled yields false whatever the
		// server says, and any unknown mode value also yields false.
		switch (status.getClientMode())
		{
			case PipeliningMode.Auto:
				return status.getSupportedByServer();
			case PipeliningMode.Enabled:
				return true;
			case PipeliningMode.Disabled:
				return false;
			default:
				return false;
		}
	}

	public boolean to_Boolean()
	{
		return to_Boolean(this);
	}

	public static int to_PipeliningMode(PipeliningStatus status)
	{
		// A null status throws instead of returning a default mode.
		if (status == null)
			throw new AsposeArgumentNullException();
		return status.getClientMode();
	}

	@Override
	public String toString()
	{
		return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { com.aspose.email.internal.reflect.CastHelper.box(this.getSupportedByServer()), com.aspose.email.internal.reflect.CastHelper.box(this.getClientMode())  });
	}

}
