package com.aspose.email;

import com.aspose.email.internal.net.IpAddress;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * What the socket connector needs to tell of network failures and of the machine's name servers.
 */
class NetFaults
{
	private static final String RESOLVER_CONFIG = "/etc/resolv.conf";

	/**
	 * Tells whether a failure must not be taken as a failed address but ends the connect:
	 * the worker was aborted.
	 */
	static boolean isFatal(RuntimeException e)
	{
		return e instanceof ThreadAbortException;
	}

	/**
	 * Gets the name servers this machine is set to ask (the nameserver lines of the resolver configuration).
	 */
	static IpAddress[] getDnsServers()
	{
		List<IpAddress> servers = new List<IpAddress>();
		try (BufferedReader reader = new BufferedReader(new FileReader(RESOLVER_CONFIG)))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				String[] fields = line.trim().split("\\s+");
				if (fields.length > 1 && "nameserver".equals(fields[0]))
				{
					IpAddress[] address = new IpAddress[1];
					if (IpAddress.resolve(fields[1], address))
					{
						servers.addItem(address[0]);
					}
				}
			}
		}
		catch (java.io.IOException e)
		{
			// a machine without the configuration names no servers
		}
		return servers.toArray(new IpAddress[0]);
	}
}
