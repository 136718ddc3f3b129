package com.aspose.email;

import com.aspose.email.internal.net.IpAddress;
import com.aspose.email.internal.net.IpEndpoint;
import com.aspose.email.internal.sockets.Transport;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A connection of an email client: the channel to the server, the
 * authentication handlers it may use and the worker that runs its commands.
 */
abstract class Connection implements IDisposable
{
	private final ConnectionPool session;
	private final Dictionary<Long, AuthHandler> itemsById = new Dictionary<Long, AuthHandler>();
	private final Logger logger;
	private final int connectionId;
	private final int threadId;
	private final Object syncLock = new Object();

	/**
	 * The worker that sends the queued commands of the connection.
	 */
	protected RequestProcessor cache;

	private volatile ConnectionChannel inner;
	private volatile ImapContext context;
	private volatile boolean connected;
	private volatile boolean ready;
	private volatile boolean disposed;
	private volatile String[] capabilities;
	private final ConnectionSettings settings = new ConnectionSettings();

	/**
	 * Bytes read from the channel but not yet taken by a reader.
	 */
	private byte[] pending = new byte[0];

	protected Connection(ConnectionPool session, AuthHandler[] handlers, Logger logger, int connectionId, int threadId)
	{
		this.session = session;
		this.logger = logger;
		this.connectionId = connectionId;
		this.threadId = threadId;
		if (handlers != null)
		{
			for (AuthHandler handler : handlers)
			{
				itemsById.addItem(handler.getMechanism().getValue(), handler);
			}
		}
	}

	/**
	 * Gets the name under which the connection writes to the log.
	 */
	protected abstract String getLogCategory();

	/**
	 * Opens the connection to the server.
	 * @param context The command that needs the connection, or null.
	 */
	public abstract void writeRecord(ImapContext context);

	public final ConnectionPool getSession()
	{
		return session;
	}

	public final int getConnectionId()
	{
		return connectionId;
	}

	public final int getThreadId()
	{
		return threadId;
	}

	public final Dictionary<Long, AuthHandler> getItemsById()
	{
		return itemsById;
	}

	public final ImapContext getContext()
	{
		return context;
	}

	public final void setContext(ImapContext value)
	{
		context = value;
	}

	public final ConnectionChannel getInner()
	{
		return inner;
	}

	public final void setInner(ConnectionChannel value)
	{
		inner = value;
	}

	/**
	 * Opens the channel to the host the connector names.
	 */
	public final ConnectionChannel createChannel(SocketConnector connector)
	{
		IpAddress address;
		try
		{
			address = new IpAddress(InetAddress.getByName(connector.getHost()).getAddress());
		}
		catch (UnknownHostException e)
		{
			throw new AsposeException("The host " + connector.getHost() + " is unknown.", e);
		}
		Transport transport = new Transport(address.getFamily(), 1, 6);
		transport.setConnectTimeout(session.getReceiveTimeout());
		transport.connect(new IpEndpoint(address, connector.getPort()));
		return new ConnectionChannel(transport);
	}

	/**
	 * Closes the channel, if any.
	 */
	public final void releaseInner()
	{
		ConnectionChannel channel = inner;
		inner = null;
		synchronized (syncLock)
		{
			pending = new byte[0];
		}
		if (channel != null)
		{
			try
			{
				channel.dispose();
			}
			catch (RuntimeException e)
			{
				// the channel is dropped anyway
			}
		}
	}

	public boolean isConnected()
	{
		return connected;
	}

	public void setConnected(boolean value)
	{
		connected = value;
	}

	public final boolean isReady()
	{
		return ready;
	}

	public final void setReady(boolean value)
	{
		ready = value;
	}

	public final boolean isDisposed()
	{
		return disposed;
	}

	public final void setDisposed(boolean value)
	{
		disposed = value;
	}

	/**
	 * A connection is broken once it was disposed or lost its channel after it was ready.
	 */
	public boolean isBroken()
	{
		return disposed || (ready && inner == null);
	}

	/**
	 * Gets the settings that apply when the connection's socket connects.
	 */
	ConnectionSettings getSettings()
	{
		return settings;
	}

	public final String[] getCapabilities()
	{
		return capabilities;
	}

	public final void setCapabilities(String[] value)
	{
		capabilities = value;
	}

	/**
	 * Tells whether the server announced the capability (the first word of a capability line);
	 * null while its capabilities have not been read.
	 */
	final Boolean hasCapability(String name)
	{
		String[] announced = capabilities;
		if (announced == null)
		{
			return null;
		}
		for (String capability : announced)
		{
			String keyword = capability == null ? "" : capability.trim();
			int space = keyword.indexOf(' ');
			if (name.equalsIgnoreCase(space < 0 ? keyword : keyword.substring(0, space)))
			{
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}

	/**
	 * Writes a line of the conversation to the client's log.
	 */
	public final void logText(String text)
	{
		if (logger != null)
		{
			logger.writeLine(getLogCategory() + ": " + text);
		}
	}

	/**
	 * Reads bytes, first those handed back by {@link #writeBytes}, then from the channel.
	 * @return The number of bytes read; 0 at the end of the stream.
	 */
	public final int readBytes(byte[] buffer)
	{
		return readBytes(buffer, 0, buffer.length);
	}

	public final int readBytes(byte[] buffer, int offset, int length)
	{
		synchronized (syncLock)
		{
			if (pending.length > 0)
			{
				int count = Math.min(length, pending.length);
				System.arraycopy(pending, 0, buffer, offset, count);
				byte[] rest = new byte[pending.length - count];
				System.arraycopy(pending, count, rest, 0, rest.length);
				pending = rest;
				return count;
			}
		}
		if (inner == null)
		{
			throw new AsposeException("The connection is not open.");
		}
		int read = inner.getStream().read(buffer, offset, length);
		return Math.max(read, 0);
	}

	/**
	 * Hands bytes back to the connection; the next {@link #readBytes} returns them first.
	 */
	public final void writeBytes(byte[] buffer, int offset, int count)
	{
		synchronized (syncLock)
		{
			byte[] joined = new byte[count + pending.length];
			System.arraycopy(buffer, offset, joined, 0, count);
			System.arraycopy(pending, 0, joined, count, pending.length);
			pending = joined;
		}
	}

	/**
	 * Writes the bytes of a command to the channel.
	 */
	public final void write(byte[] buffer)
	{
		if (inner == null)
		{
			throw new AsposeException("The connection is not open.");
		}
		inner.getStream().write(buffer, 0, buffer.length);
	}

	/**
	 * Writes the bytes of a command and logs the given text in their place (secrets masked).
	 */
	public final void write(byte[] buffer, String logText)
	{
		write(buffer);
		logText(logText);
	}

	/**
	 * Writes the rest of a stream to the channel.
	 */
	public final void writeStream(Stream source)
	{
		if (inner == null)
		{
			throw new AsposeException("The connection is not open.");
		}
		byte[] buffer = new byte[32768];
		int read;
		while ((read = source.read(buffer, 0, buffer.length)) > 0)
		{
			inner.getStream().write(buffer, 0, read);
		}
	}

	public final void flush()
	{
		if (inner != null)
		{
			inner.getStream().flush();
		}
	}

	/**
	 * Disposes the connection unless its pool keeps it as a pooled connection.
	 */
	public final void disposeIfOwned()
	{
		if (session == null || session.getPoolId() != connectionId)
		{
			dispose();
		}
	}

	@Override
	public void dispose()
	{
		if (disposed)
		{
			return;
		}
		disposed = true;
		connected = false;
		ready = false;
		if (cache != null)
		{
			cache.dispose();
		}
		releaseInner();
	}
}
