package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 Contains arguments for events related to connections.
*/
class ConnectionEventArgs extends EventArgs
{
	private final Connection connection;

	/**
	 Initializes a new instance of {@link ConnectionEventArgs}.
	 
	 @param connection Connection object.
	*/

	public ConnectionEventArgs(Connection connection)
	{
		this.connection = connection;
	}

	/**
	 Connection object.
	*/

	public final Connection getConnection()
	{
		return this.connection;
	}
}
