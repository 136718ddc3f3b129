package com.aspose.email;

import com.aspose.email.internal.sockets.SocketStream;
import com.aspose.email.internal.sockets.Transport;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

/**
 * The open TCP channel of a {@link Connection}: the socket's own stream and the
 * stream the connection reads and writes, which a TLS layer may wrap around it.
 */
class ConnectionChannel implements IDisposable
{
	private final Transport transport;
	private final Stream baseStream;
	private volatile Stream stream;

	ConnectionChannel(Transport transport)
	{
		this.transport = transport;
		this.baseStream = new SocketStream(transport, true);
		this.stream = baseStream;
	}

	/**
	 * Gets the stream of the socket itself.
	 */
	final Stream getBaseStream()
	{
		return baseStream;
	}

	/**
	 * Gets the stream the connection reads and writes.
	 */
	final Stream getStream()
	{
		return stream;
	}

	final void setStream(Stream value)
	{
		stream = value;
	}

	final void setReadTimeout(int milliseconds)
	{
		transport.setReadTimeout(milliseconds);
	}

	/**
	 * Java sockets take no timeout for writes; a write that the server does not
	 * take shows as the read timeout of the answer.
	 */
	final void setWriteTimeout(int milliseconds)
	{
	}

	@Override
	public void dispose()
	{
		try
		{
			stream.close();
		}
		finally
		{
			transport.close();
		}
	}
}
