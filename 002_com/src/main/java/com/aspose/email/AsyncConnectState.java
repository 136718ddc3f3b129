package com.aspose.email;

import com.aspose.email.internal.net.IpAddress;
import com.aspose.email.internal.sockets.Transport;

/**
 * What an asynchronous connect carries from one attempt to the next: who asked, the
 * sockets of both address families, and where in the address list it stands.
 */
class AsyncConnectState
{
	final SocketConnector owner;
	final ConnectRequest completion;
	final Object state;
	final Transport ipv4;
	final Transport ipv6;
	IpAddress[] addresses;
	int index;
	int step;
	int attempt;
	boolean failed;

	AsyncConnectState(SocketConnector owner, ConnectRequest completion, Object state, Transport ipv4, Transport ipv6)
	{
		this.owner = owner;
		this.completion = completion;
		this.state = state;
		this.ipv4 = ipv4;
		this.ipv6 = ipv6;
	}
}
