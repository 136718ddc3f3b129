package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 * Represents a connection of an email client to its server.
 */
public interface IConnection extends IDisposable
{
	/**
	 * Gets the identifier of the connection.
	 */
	int getConnectionId();

	/**
	 * Gets whether the connection has been disposed.
	 */
	boolean isDisposed();

	/**
	 * Releases the connection.
	 */
	void dispose();
}
