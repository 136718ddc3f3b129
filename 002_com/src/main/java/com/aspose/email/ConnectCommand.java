/*
 * Opens the transport connection, reads the server greeting and capabilities, and may then log in,
 * trying one or more security options in turn. connectAndAuthenticate picks the order of options
 * from the server info and the port. For each option it calls openConnection, which connects
 * directly or through a proxy, wraps the stream where the option calls for it, stores the greeting
 * in serverBanner and runs CapaCommand. authenticate then takes the capability flags CapaCommand
 * stored, ANDs them with the allowed auth flags, and tries user and password, then a
 * banner-timestamp login, then each AuthHandler. On success the connection is marked ready, the
 * server info connected, and the result true.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

/**
Connects to the server and authenticates.
*/
class ConnectCommand extends ImapBaseCommand
{
	public ConnectCommand(Connection connection)
	{
		super(zblv.a(new byte[]{}), connection);
	}

	/**
	 * Runs nested inside another command's context, as Pop3LoginCommand and
	 * Pop3SessionState.writeRecord do.
	 */
	public ConnectCommand(ImapBaseCommand imapBaseCommand)
	{
		super(zblv.a(new byte[]{}), imapBaseCommand);
	}

	/**
	 * Greeting text read in openConnection; tryApop takes its last word as the timestamp, so it
	 * must be set before authenticate runs.
	 */
	private String serverBanner;

	@Override
	void execute()
	{

		connectAndAuthenticate(getServerInfo().getHostName(), getServerInfo().getPort());
	}

	private void connectAndAuthenticate(String host, int port)
	{
		// Everything is marked not ready and the result false up front, so this is the state left
		// behind if every option fails.
		getActiveConnection().setReady(false);
		getServerInfo().setConnected(false);
		setResult(Boolean.valueOf(false));

		int[] portOrder = new int[] {  };
		int preferablePort = getServerInfo().getBufferSize();
		// The security option comes from getBufferSize. Values 0, 1 and 2 are tried alone; 4 tries
		// 1 and 2, and 256 tries all three, starting from 1 or 0 on port 110 and from 2 on any
		// other port. Any other value leaves portOrder empty, so the loop does nothing, no error
		// is thrown and the result stays false.
		switch (getServerInfo().getBufferSize())
		{
			case 0:
				portOrder = new int[] { 0 };
				break;
			case 1:
				portOrder = new int[] { 1 };
				break;
			case 2:
				portOrder = new int[] { 2 };
				break;
			case 4:
				switch (port)
				{
					case 110:
						portOrder =
								new int[] { 1,
										2 };
						preferablePort = 1;
						break;
					default:
						portOrder =
								new int[] { 2,
										1 };
						preferablePort = 2;
						break;
				}

				break;
			case 256:
				switch (port)
				{
					case 110:
						portOrder =
								new int[] { 0,
										1,
										2 };
						preferablePort = 0;
						break;
					default:
						portOrder =
								new int[] { 2,
										1,
										0 };
						preferablePort = 2;
						break;
				}
				break;
			default:
				break;
		}

		RuntimeException lastError = null;
		// For example value 4 on port 110 tries option 1 then option 2; if both fail, the error
		// thrown is the one from option 1.
		for (int port0 : portOrder)
		{
			try
			{
				// Releases any inner channel left by an earlier attempt before a new one is
				// opened.
				getActiveConnection().releaseInner();

				openConnection(host, port, port0);

				if (getServerInfo().isKeepAlive())
				{
					// Login is attempted only when isKeepAlive is true; otherwise a connection
					// with greeting and capabilities read already counts as success.
					authenticate(host, port);
				}

				// Saves the option that worked back through the same property the switch read.
				getServerInfo().setBufferSizeSilently(port0);
				getActiveConnection().setReady(true);
				getServerInfo().setConnected(true);
				setResult(Boolean.valueOf(true));

				return;
			}
			catch (RuntimeException e)
			{
				getActiveConnection().releaseInner();

				// only the error of the preferred option is reported
				if (port0 == preferablePort)
				{
					lastError = e;
				}

				// Once the kept error is an SSPIException, the remaining options are not tried.
				if (CastHelper.is(lastError, SSPIException.class))
				{
					break;
				}
			}
		}

		if (lastError != null)
		{
			// The preferred option's failure is rethrown wrapped in AsposeException, with the
			// original as cause.
			throw new AsposeException(lastError.getMessage(), lastError);
		}
	}

	private void openConnection(String host, int port, int port0)
	{
		// A channel from an earlier attempt is disposed before the log header is written and the
		// new socket is opened.
		if (getActiveConnection().getInner() != null)
		{
			try
			{
				getActiveConnection().getInner().dispose();
			}
			catch (RuntimeException e)
			{
				// errors while disposing are ignored
			}
		}

		getActiveConnection().logText(zblv.a(new byte[]{}));
		getActiveConnection().logText(StringHelper.concat(new String[] {StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ",
				new Object[] {host, Integer.valueOf(port), EnumExtensions.toString(SecurityOptions.class, port0)}), 150, '<'),
				zblv.a(new byte[]{})}));
		getActiveConnection().logText(StringHelper.concat(new String[] {StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ",
				new Object[] {}),
				150, '<'), zblv.a(new byte[]{})}));
		getActiveConnection().logText(StringHelper.concat(new String[] {StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ",
				new Object[] {System.getProperty(zblv.a(new byte[]{}))}), 150, '<'),
				zblv.a(new byte[]{})}));
		getActiveConnection().logText(StringHelper.concat(new String[] {StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ",
				new Object[] {ProductInfo.TITLE}), 150, '<'), zblv.a(new byte[]{})}));
		getActiveConnection().logText(StringHelper.concat(new String[] {StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ",
				new Object[] {"21.7"}), 150, '<'), zblv.a(new byte[]{})}));
		getActiveConnection().logText(zblv.a(new byte[]{}));
		getActiveConnection().resetSocket();
		// With a proxy the socket goes to the proxy address, and setUpStream below carries the
		// stream on to the real host and port.
		SocketConnector connector =
				getServerInfo().getProxy() != null
						? new SocketConnector(getServerInfo().getProxy().getAddress(), getServerInfo().getProxy().getPort())
						: new SocketConnector(host, port);
		getActiveConnection().setInner(getActiveConnection().createChannel(connector));
		if (getServerInfo().getProxy() != null)
		{

			getServerInfo().getProxy().setUpStream(getActiveConnection().getInner().getStream(), host, port);

		}
		getActiveConnection().setDisposed(false);

		// For option 1 the greeting is read and FolderResultTask runs on the unwrapped stream,
		// before DeferredStream is installed; for every other option the greeting is read after
		// that point.
		if (port0 == 1)
		{
			AutoStartResultTask autoStartTask = new AutoStartResultTask(this);

			autoStartTask.run();

			serverBanner =
					autoStartTask.getResult() != null ? autoStartTask.getResult().getText() : null;

			new FolderResultTask(this).run();
		}

		//DeferredStream setup for secureConnection
		if (port0 == 1 || port0
				== 2)
		{
			getActiveConnection().getInner().setStream(
					new DeferredStream(
							connector.getHost(), getActiveConnection().getInner().getBaseStream(), connector, getServerInfo()));
		}

		if (port0 != 1)
		{
			AutoStartResultTask autoStartTask = new AutoStartResultTask(this);

			autoStartTask.run();

			serverBanner =
					autoStartTask.getResult() != null ? autoStartTask.getResult().getText() : null;
		}

		// Capabilities are read on every connect, so authenticate and later commands see this
		// server's flags.
		new CapaCommand(this).run();
	}

	private void authenticate(String host, int port)
	{
		// With capability flags of zero no login is attempted and no error is raised. Otherwise
		// the three methods are tried in order, the first that returns true ends the search, and
		// if all return false the login fails.
		if (getServerInfo().getCapabilityFlags() != 0)
		{
			if (tryUserPass(host, port) ||
					tryApop(host, port) ||
					tryMechanisms(host, port))
			{
				return;
			}
			throw new Pop3Exception("Authentication failed.");
		}
	}

	private boolean supportsMechanism(AuthHandler smtpCapability)
	{
		// A mechanism is used only if its bit is set both in what the server advertised and in the
		// allowed auth flags.
		return (smtpCapability.getMechanism().getValue() & getServerInfo().getCapabilityFlags()
				& getServerInfo().getAuthFlags()) > 0;
	}

	private boolean tryMechanisms(String host, int port)
	{
		// Each handler runs only if it is supported and its acceptsCredential accepts the
		// credential from the callback handler. Exceptions from the run are swallowed and success
		// is judged from the result alone, so after a failure the next handler is tried.
		for (AuthHandler capability : getActiveConnection().getItemsById()
				.getValues())
		{
			if (supportsMechanism(
					capability) && capability.acceptsCredential(
							getServerInfo().getCallbackHandler() == null
									? null
									: getServerInfo().getCallbackHandler().getCredential(
											host,
											port,
											ImapEnumBase.nameOf(capability.getMechanism()))))
			{
				AuthCommand authCommand = new AuthCommand(this, capability);
				try
				{
					authCommand.run();
				}
				catch (Throwable tex)
				{
					//ignored
				}

				if (authCommand.getResult().isText())
				{
					return true;
				}
			}
		}

		return false;
	}

	private boolean tryUserPass(String host, int port)
	{
		// Requires the AuthMethod.LOGIN bit in both flag sets.
		if ((0x100000000L & getServerInfo().getCapabilityFlags()
				& getServerInfo().getAuthFlags()) == 0)
		{
			return false;
		}

		NetworkCredential cred = null;
		cred =
				getServerInfo().getCallbackHandler() == null
						? null
						: getServerInfo().getCallbackHandler().getCredential(
								host,
								port,
								AuthMethod.getMechanismName(AuthMethod.LOGIN));
		if (cred != null)
		{
			try
			{
				// Sends the user name first; the password is sent by SaveTask only if that step
				// gave a text result, and any exception counts as failure.
				ImapRawCommand rawCommand =
						new ImapRawCommand(this, cred.getUserName());

				rawCommand.run();

				if (rawCommand.getResult().isText())
				{
					SaveTask saveTask = new SaveTask(this, cred.getPassword());
					saveTask.run();
					return saveTask.getResult().isText();

				}
			}
			catch (Throwable tex)
			{
				return false;
			}
		}

		return false;
	}

	private boolean tryApop(String host, int port)
	{
		// Requires the AuthMethod.PLAIN bit, a callback handler, a credential and a non-empty
		// greeting.
		if ((0x200000000L & getServerInfo().getCapabilityFlags() & getServerInfo().getAuthFlags()) == 0)
		{
			return false;
		}
		if (getServerInfo().getCallbackHandler() == null)
		{
			return false;
		}

		NetworkCredential cred = null;
		cred =
				getServerInfo().getCallbackHandler() == null
						? null
						: getServerInfo().getCallbackHandler().getCredential(
								host,
								port,
								AuthMethod.getMechanismName(AuthMethod.PLAIN));
		if (cred == null)
		{
			return false;
		}
		if (StringHelper.isNullOrEmpty(serverBanner))
		{
			return false;
		}
		// For example the greeting "server ready abc" splits on spaces and gives the timestamp
		// "abc".
		String timestamp = StringHelper.trim(serverBanner);
		String[] values = StringHelper.splitOn(timestamp, ' ');

		// the last word of the server banner is used as the timestamp
		String timeStamp = null;
		if (values != null && values.length > 0)
		{
			timeStamp = values[values.length - 1];
		}
		if (StringHelper.isNullOrEmpty(timeStamp))
		{
			return false;
		}
		// User name, password and timestamp go to one task; its errors are swallowed and success
		// is read from its result.
		AsyncCommandTask commandTask =
				new AsyncCommandTask(this, cred.getUserName(), cred.getPassword(), timeStamp);
		try
		{
			commandTask.run();
		}
		catch (Throwable tex)
		{
			// ignored
		}

		return commandTask.getResult().isText();

	}
}
