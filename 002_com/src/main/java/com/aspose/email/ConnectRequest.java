package com.aspose.email;

import com.aspose.email.internal.net.IpAddress;
import com.aspose.email.internal.sockets.Transport;

/**
 * Who waits for an asynchronous connect of the {@link SocketConnector}: told the socket and the
 * address it reached, or the failure.
 */
interface ConnectRequest
{
	void complete(Object state, com.aspose.email.system.exceptions.Exception error, Transport socket, IpAddress address);
}
