/*
 * Opens a transport to a host and port. It resolves the host into a cached address list, shared
 * through fields guarded by a static lock, and tries each address in round-robin order, starting
 * from the index of the last success, over at most two passes. A transport is created for each
 * address family the platform supports, and the one that connects is returned while the other is
 * closed. In async mode the attempt loop saves its progress in an AsyncConnectState and returns
 * 13; onConnectComplete then resumes the same loop and finally reports to the state's completion.
 * Certificate checks accept only a zero error value unless a hook callback decides.
 */
package com.aspose.email;

import com.aspose.email.internal.certificates.SocketContext;
import com.aspose.email.internal.certificates.SocketOptions;
import com.aspose.email.internal.net.AddressList;
import com.aspose.email.internal.net.AddressResolver;
import com.aspose.email.internal.net.ConnectionHooks;
import com.aspose.email.internal.net.IpAddress;
import com.aspose.email.internal.net.IpEndpoint;
import com.aspose.email.internal.security.ValidationCallback;
import com.aspose.email.internal.sockets.Transport;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.SocketException;

import java.net.IDN;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

class SocketConnector
{
	/**
	 * Installs a process-wide validation callback that defers to defaultCertificateCheck, and
	 * builds the one callback through which every async connect completion reaches
	 * onConnectComplete.
	 */
	static
	{
		ValidationCallback callback = new ValidationCallback()
		{
			@Override
			public boolean accept(Object sender, SocketContext ctx, SocketOptions options, int errors)
			{
				return SocketConnector.defaultCertificateCheck(sender, ctx, options, errors);
			}
		};
		ConnectionHooks.setCallback(callback);
		connectCallback = new AsyncCallback()
		{
			@Override
			public void invoke(IAsyncResult ar)
			{
				SocketConnector.onConnectComplete(ar);
			}
		};
	}

	public static boolean defaultCertificateCheck(Object sender, SocketContext chain, SocketOptions cert, int errors)
	{
		return errors == 0;
	}

	public SocketConnector(String host, int port)
	{
		// A non-ASCII host is converted with IDN.toASCII before it is stored, so resolution and
		// getHost both see the ASCII form.
		if (!isAscii(host))
		{
			host = IDN.toASCII(host);
		}
		this.host = host;
		this.port = port;
	}

	private static boolean isAscii(String value)
	{
		// A null or empty host counts as ASCII, so IDN.toASCII is never called with it.
		if (StringUtils.isNullOrEmpty(value))
		{
			return true;
		}
		
		for (int i = 0; i < value.length(); i++)
		{
			// Any char above 127, such as an accented letter, makes the host non-ASCII.
			if (value.charAt(i) > 127)
			{
				return false;
			}
		}
		
		return true;
	}

	private boolean handleCertificate(Object sender, SocketContext state, SocketOptions cert, int errors)
	{
		// The context's user state is recorded before the decision, even when the check rejects
		// the certificate.
		storeState(state);
		if (ConnectionHooks.getCallback() == null)
		{
			return errors == 0;
		}
		else
		{
			return ConnectionHooks.getCallback().accept(sender, state, cert, errors);
		}
	}

	final ValidationCallback createCallback(ConnectSettings settings, Object userState)
	{
		return new ValidationCallback()
		{
			@Override
			public boolean accept(Object sender, SocketContext ctx, SocketOptions options, int errors)
			{
				// Routes to this instance's handleCertificate, so storeState runs on every
				// validation.
				return handleCertificate(sender, ctx, options, errors);
			}
		};
	}

	final void storeState(SocketContext context)
	{
		if (context != null)
		{
			this.state = context.getUserState();
		}
		else
		{
			this.state = null;
		}
	}

	/**
	 * The return codes of tryConnectInternal decide the outcome here: 0 with a transport means
	 * success, 13 means an async attempt is pending and null is returned, and any other code
	 * becomes an IOException named after that code.
	 */
	final Transport connect(ConnectRequest request, Object userState, boolean async, IpAddress[] addresses,
							Transport[] ipv4Ref, Transport[] ipv6Ref, int timeout)
	{
		Transport ipv4 = null, ipv6 = null;
		try
		{
			Transport transport = null;
			com.aspose.email.system.exceptions.Exception lastError = null;
			addresses[0] = null;
			if (Transport.supportsIPv4())
			{
				// ipv4 holds the transport created with family 2, which releaseUnused and the
				// attempt loop compare against.
				ipv4 = new Transport(2, 1, 6);
			}
			if (Transport.supportsIPv6())
			{
				ipv6 = new Transport(23, 1, 6);
			}

			// A Connection passed as userState becomes the proxy whose settings may remap each
			// endpoint.
			Connection connection = (Connection) ((userState instanceof Connection) ? userState : null);
			if (connection != null)
			{
				this.proxy = connection;
			}

			// Both transports are published before any attempt, so the caller holds them even if
			// connecting fails.
			ipv4Ref[0] = ipv4;
			ipv6Ref[0] = ipv6;
			AsyncConnectState state = null;

			if (async)
			{
				state = new AsyncConnectState(this, request, userState, ipv4, ipv6);
			}

			Transport[] transportRef = new Transport[] { transport };
			com.aspose.email.system.exceptions.Exception[] errorRef =
					new com.aspose.email.system.exceptions.Exception[] { lastError };
			int error = tryConnect(ipv4, ipv6, transportRef, addresses, state, timeout, errorRef);
			transport = transportRef[0];
			lastError = errorRef[0];

			if (error == 13)
			{
				releaseBoth(ipv4, ipv6);
				return null;
			}
			else if (error != 0)
			{
				throw new IOException(EnumExtensions.toString(IntegerEnumLarge.class, error), lastError);
			}
			else if (transport == null)
			{
				throw new IOException("Unable to create a transport connection.");
			}
			releaseUnused(ipv4, ipv6, transport);
			return transport;
		}
		catch (Throwable ex)
		{
			// Any failure closes both transports; a checked throwable is wrapped in a
			// RuntimeException.
			releaseBoth(ipv4, ipv6);
			throw (ex instanceof RuntimeException)
					? (RuntimeException) ex
					: new RuntimeException(ex);
		}
	}

	private void releaseUnused(Transport ipv4, Transport ipv6, Transport transport)
	{
		// Closes whichever transport did not win, keeping only the connected one open.
		if (transport.getFamily() == 2)
		{
			if (ipv6 != null)
			{
				ipv6.close();
			}
		}
		else
		{
			if (ipv4 != null)
			{
				ipv4.close();
			}
		}
	}

	private void releaseBoth(Transport ipv4, Transport ipv6)
	{
		if (ipv6 != null)
		{
			ipv6.close();
		}
		if (ipv4 != null)
		{
			ipv4.close();
		}
	}

	private int tryConnect(Transport ipv4, Transport ipv6, Transport[] transport, IpAddress[] address,
						   AsyncConnectState state, int timeout, com.aspose.email.system.exceptions.Exception[] error)
	{
		return tryConnectInternal(false, ipv4, ipv6, transport, address, state, null, timeout, error);
	}

	/**
	 * Walks the resolved addresses and returns a code: 0 on success, 13 after starting an async
	 * connect, 6 if a transport was disposed, and otherwise 2 or 14. When ar is non-null this call
	 * resumes an async attempt, and the address list, index, step and pass are restored from state
	 * instead of being resolved again.
	 */
	private int tryConnectInternal(boolean checkCallback, Transport ipv4, Transport ipv6, Transport[] transport,
								   IpAddress[] localAddress, AsyncConnectState state, IAsyncResult ar, int timeout, RuntimeException[] e)
	{
		e[0] = null;
		boolean connectFailure = false;
		IpAddress[] ips = null;
		// At most two passes over the resolved addresses.
		for (int i = 0; i < 2; i++)
		{
			int index = 0, start = 0;
			if (ar == null)
			{
				int[] indexRef = new int[] { index };
				boolean[] failureRef = new boolean[] { connectFailure };
				ips = resolveAddresses(indexRef, ips, failureRef);
				index = indexRef[0];
				connectFailure = failureRef[0];
				// The passes stop when resolution yields no addresses, reports a failure, or, on a
				// second pass, has nothing newer than the list just tried.
				if (ips == null || ips.length == 0 || connectFailure)
				{
					break;
				}
			}
			else
			{
				ips = state.addresses;
				index = state.index;
				start = state.step;
				i = state.attempt;
			}

			if (timeout > 0)
			{
				// The timeout is shared among the addresses: 10000 over 3 addresses gives 3333
				// each, and 2 over 3 gives 0, which is raised to 1. A second pass divides the
				// already divided value again.
				timeout /= ips.length;
				if (timeout == 0)
				{
					timeout = 1;
				}
			}

			// Try all addresses, in order, round robin
			for (int x = start; x < ips.length; x++)
			{
				// x only counts attempts, while index walks from the cached start and wraps. With
				// 3 addresses and a cached index of 2, the order is 2, 0, 1.
				IpAddress ip = ips[index];
				try
				{
					IpEndpoint endPoint = new IpEndpoint(ip, port);
					Transport socket = null;
					if (endPoint.getAddress().getFamily() == 2)
					{
						socket = ipv4;
					}
					else
					{
						socket = ipv6;
					}
					socket.setConnectTimeout(timeout);
					socket.setReadTimeout(timeout);

					if (proxy != null && proxy.getSettings() != null
							&& proxy.getSettings().addressMapper != null)
					{
						try
						{
							InetSocketAddress address = new InetSocketAddress(
									InetAddress.getByAddress(endPoint.getAddress().getBytes()), endPoint.getPort());
							// A non-null mapped address becomes the socket's endpoint; an address
							// that cannot be turned into an InetAddress keeps the original
							// endpoint.
							InetSocketAddress connectAddress = proxy.getSettings().addressMapper.invoke(address);
							if (connectAddress != null)
							{
								socket.setEndpoint(new IpEndpoint(
										new IpAddress(connectAddress.getAddress().getAddress()),
										connectAddress.getPort()));
							}
						}
						catch (UnknownHostException misremit)
						{
						}
					}

					if (state != null)
					{
						if (ar == null)
						{
							// Progress is saved so the completion can continue from this exact
							// address, then 13 tells the caller the result will arrive later.
							state.addresses = ips;
							state.index = index;
							state.step = x;
							state.attempt = i;
							state.failed = checkCallback;
							socket.connectAsync(endPoint, connectCallback, state);
							return 13;
						}

						IAsyncResult async = ar;
						// ar is used only once, so a later address in the same resumed call starts
						// a fresh async connect instead of ending the old one.
						ar = null;
						socket.endConnect(async);
					}
					else
					{
						socket.connect(endPoint);
					}

					transport[0] = socket;
					localAddress[0] = ip;
					e[0] = null;
					// Caches this address's position so the next resolution starts with the
					// address that last worked.
					markIndex(ips, index);
					return 0;
				}
				catch (com.aspose.email.system.exceptions.ObjectDisposedException aborted)
				{
					// A disposed transport ends the attempt at once, with no further addresses
					// tried.
					return 6;
				}
				catch (RuntimeException e1)
				{
					if (NetFaults.isFatal(e1))
					{
						throw e1;
					}
					// A non-fatal failure is kept as the last error and the loop moves on;
					// checkCallback records that at least one connect attempt failed.
					e[0] = e1;
					checkCallback = true;
				}

				// Advance to the next address
				++index;
				if (index >= ips.length)
				{
					index = 0;
				}
			}
		}

		markFailed(ips);
		// 14 results only when no connect attempt failed and resolution reported a failure.
		return checkCallback ? 2 : (connectFailure ? 14 : 2);
	}

	private void markFailed(IpAddress[] addrs)
	{
		// The flag is set only while the list is still the current cache. The check is repeated
		// under the lock because another thread may replace the list, and that lock is static, so
		// it is shared by all connectors.
		if (addrs == this.addresses)
		{
			synchronized (lock)
			{
				if (addrs == this.addresses)
				{
					this.addressesFailed = true;
				}
			}
		}
	}

	private void markIndex(IpAddress[] addrs, int index)
	{
		// Skips the lock when this index is already cached, and rechecks the list under the lock
		// as markFailed does.
		if (addrs == this.addresses && (addressIndex != index || !indexCached))
		{
			synchronized (lock)
			{
				if (addrs == this.addresses)
				{
					this.addressIndex = index;
					this.indexCached = true;
				}
			}
		}
	}

	private static void onConnectComplete(IAsyncResult ar)
	{
		AsyncConnectState state = (AsyncConnectState) ar.getAsyncState();
		Transport socket = null;
		IpAddress ip = null;
		int error;
		com.aspose.email.system.exceptions.Exception e = null;
		error = 2;

		try
		{
			com.aspose.email.system.exceptions.Exception e1 = null;
			Transport[] socketRef = new Transport[] { socket };
			IpAddress[] ipRef = new IpAddress[] { ip };
			com.aspose.email.system.exceptions.Exception[] eRef =
					new com.aspose.email.system.exceptions.Exception[] { e1 };
			// The resumed loop uses a fixed 300000 timeout, which it splits among the addresses as
			// in a direct call.
			error = state.owner.tryConnectInternal(state.failed, state.ipv4, state.ipv6, socketRef, ipRef, state, ar,
					300000, eRef);
			socket = socketRef[0];
			ip = ipRef[0];
			e1 = eRef[0];
		}
		catch (SocketException se)
		{
			e = se;
		}
		catch (com.aspose.email.system.exceptions.ObjectDisposedException ode)
		{
			e = ode;
		}

		// Another async connect was started for a later address, and its own completion will
		// finish the job.
		if (error == 13)
		{
			return;
		}
		if (error == 0)
		{
			try
			{
				state.owner.releaseUnused(state.ipv4, state.ipv6, socket);
			}
			catch (SocketException se)
			{
				e = se;
			}
			catch (com.aspose.email.system.exceptions.ObjectDisposedException ode)
			{
				e = ode;
			}
		}
		else
		{
			// Any failure code is reported as a generic exception, which replaces one caught
			// above.
			e = new AsposeException();
		}

		try
		{
			state.completion.complete(state.state, e, socket, ip);
		}
		catch (RuntimeException up)
		{
			// If the completion throws after a socket was obtained, the exception is swallowed;
			// without a socket it propagates.
			if (socket != null)
			{
				return;
			}
			throw up;
		}
	}

	private boolean retryExpired()
	{
		int expirationMS = 1000;
		if (expirationMS == 300000)
		{
			return false;
		}
		else
		{
			// True once more than 1000 ms have passed since lastAttempt, which lets
			// resolveAddresses refresh the cache.
			return DateTime.op_LessThan(
					DateTime.op_Addition(lastAttempt, new TimeSpan(0, 0, 0, 0, expirationMS)),
					DateTime.getUtcNow());
		}
	}

	private void updateAddresses(AddressList resolved)
	{
		boolean wasResolved = this.resolved;
		boolean locaExpired = (this.addresses == null);
		// Records whether every resolved address is reachable, then replaces the cached list.
		this.resolved = hasReachableAddresses(resolved.getAddresses());
		this.addresses = resolved.getAddresses();
	}

	/**
	 * True when each address is usable or, failing that, appears among the DNS servers. If the DNS
	 * server lookup fails non-fatally, any unusable address gives false, and an empty array gives
	 * true.
	 */
	private static boolean hasReachableAddresses(IpAddress[] data)
	{
		IpAddress[] dnsServers = null;
		try
		{
			dnsServers = NetFaults.getDnsServers();
		}
		catch (RuntimeException e)
		{
			if (NetFaults.isFatal(e))
			{
				throw e;
			}
		}

		int i = 0;
		for (i = 0; i < data.length; i++)
		{
			if (!IpAddress.isUsable(data[i]))
			{
				if (dnsServers == null)
				{
					break;
				}

				int j = 0;
				while (j < dnsServers.length && !data[i].equals(dnsServers[j]))
				{
					j++;
				}

				if (j >= dnsServers.length)
				{
					break;
				}
			}
		}

		return i == data.length;
	}

	private IpAddress[] resolveAddresses(int[] index, IpAddress[] addrs, boolean[] failureRef)
	{
		AddressList resolved = null;
		index[0] = 0;
		boolean update = false;
		boolean connectFailure = false;

		failureRef[0] = false;

		synchronized (lock)
		{
			// If there's no work to do skip this block
			if (addrs != null && !indexCached && !addressesFailed && addrs == this.addresses)
			{
				return null;
			}

			if (this.addresses == null || addressesFailed || addrs == addresses || retryExpired())
			{
				// Resets the cache state and stamps the attempt time, so retryExpired measures
				// from this resolution.
				addressIndex = 0;
				indexCached = false;
				addressesFailed = false;
				DateTime.getUtcNow().CloneTo(lastAttempt);
				update = true;
			}
		}

		if (update)
		{
			try
			{
				IpAddress[] data = new IpAddress[] { null };
				// A host that parses as a literal IP is used directly; otherwise it is resolved
				// through AddressResolver.
				IpAddress.resolve(host, data);

				IpAddress ip = data[0];
				if (ip == null)
				{
					resolved = AddressResolver.resolve(host);
					connectFailure = failureRef[0];
				}
				else
				{
					resolved = new AddressList();
					resolved.setAddresses(new IpAddress[] { ip });
				}
			}
			catch (RuntimeException e)
			{
				if (NetFaults.isFatal(e))
				{
					throw e;
				}
				connectFailure = true;
			}
		}

		synchronized (lock)
		{
			if (update)
			{
				// The cache is cleared first, so a failed or empty resolution leaves it null and
				// the next call resolves again.
				this.addresses = null;
				if (!connectFailure && resolved != null && resolved.getAddresses() != null
						&& resolved.getAddresses().length > 0)
				{
					updateAddresses(resolved);
				}
			}

			if (addresses == null || addresses.length <= 0)
			{
				return null;
			}
			else
			{
				// The caller starts at the cached index of the last successful address, or 0 after
				// a refresh.
				index[0] = addressIndex;
				return addresses;
			}
		}
	}

	final String getHost()
	{
		return host;
	}

	final int getPort()
	{
		return port;
	}

	private final String host;
	private final int port;
	/**
	 * Cached resolution result, compared by reference in markFailed, markIndex and
	 * resolveAddresses to tell whether a caller's list is still current.
	 */
	private IpAddress[] addresses;

	/**
	 * Position of the last address that connected; it is meaningful only while indexCached is
	 * true.
	 */
	private int addressIndex;

	private boolean indexCached;

	/**
	 * Set when a full walk of the current list failed, which forces resolution again.
	 */
	private boolean addressesFailed;

	private boolean resolved;

	/**
	 * Time of the last resolution, written in place by CloneTo.
	 */
	private DateTime lastAttempt = new DateTime();

	/**
	 * User state taken from the last certificate validation context.
	 */
	private Object state;

	/**
	 * Connection whose settings may supply an address mapper for endpoints.
	 */
	private Connection proxy;

	private static final AsyncCallback connectCallback;

	/**
	 * Static, so all connectors serialize their cache updates on this one monitor.
	 */
	private static final Object lock = new Object();
}
