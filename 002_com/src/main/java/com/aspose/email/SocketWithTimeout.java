/*
 * Socket client with a fixed timeout field of 3000, whose setReceiveTimeout applies a value only
 * once a socket exists.
 */
package com.aspose.email;

class SocketWithTimeout extends com.aspose.email.internal.net.SocketClient
{
	private final int timeout;

	SocketWithTimeout()
	{
		this.timeout = 1000 * 3;
	}

	final void setReceiveTimeout(int value)
	{
		if (this.getSocket() != null)
		{
			// socket level option: receive timeout
			super.getSocket().setSocketOption(65535, 4102, value);
		}
	}
}
