package com.aspose.email;

import java.net.InetSocketAddress;

/**
 * Settings of a connection that apply when its socket connects.
 */
class ConnectionSettings
{
	/**
	 * Maps the address a host name resolved to the address the socket connects to; null connects as resolved.
	 */
	volatile AddressMapper addressMapper;

	interface AddressMapper
	{
		InetSocketAddress invoke(InetSocketAddress address);
	}
}
