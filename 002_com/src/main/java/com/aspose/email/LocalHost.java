package com.aspose.email;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The name of this machine, which the SMTP client greets the server with (EHLO).
 */
class LocalHost
{
	/**
	 * Gets the host name of this machine, without its domain.
	 */
	static String getHostName()
	{
		String name = getFullName();
		int dot = name.indexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	/**
	 * Gets the domain of this machine; empty if its name has none.
	 */
	static String getDomainName()
	{
		String name = getFullName();
		int dot = name.indexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	private static String getFullName()
	{
		try
		{
			// the name the resolver gives with its domain, unless it knows none (or only the address)
			InetAddress local = InetAddress.getLocalHost();
			String canonical = local.getCanonicalHostName();
			return canonical.indexOf('.') > 0 && !canonical.equals(local.getHostAddress()) ? canonical : local.getHostName();
		}
		catch (UnknownHostException e)
		{
			return "localhost";
		}
	}
}
