package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.net.ConnectedStream;
import com.aspose.email.internal.net.SocketConnector;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

/** 
 Represents a proxy server.
*/
abstract public class Proxy  implements IDisposable
{
	private SocketConnector connector;

	Proxy(String address, int port, String username, String password) {
		setAddress(address);
		setPort(port);
		setUsername(username);
		setPassword(password);
	}

	private String address;

	/** 
	 The IP address of the proxy server.
	*/
	public final String getAddress() {
		return address;
	}

	public final void setAddress(String value) {
		if (StringUtils.isNullOrEmpty(value)) {
			throw new AsposeException(StringUtils.format("Invalid host name or IP address '{0}'", new Object[] { value }));
		}
		address = value;
	}

	private int port;

	/** 
	 A proxy server port number.
	*/	
	public final int getPort() {
		return port;
	}

	public final void setPort(int value) {
		if (value < 1) {
			throw new AsposeException(StringUtils.format("Invalid port number '{0}'", new Object[] { CastHelper.box(value) }));
		}
		port = value;
	}

	private String username;

	/** 
	 A userName for proxy authentication
	*/	
	public final String getUsername() {
		return username;
	}

	public final void setUsername(String value) {
		username = value;
	}

	private String password;

	/** 
	 A password for proxy authentication
	*/	
	public final String getPassword() {
		return password;
	}

	public final void setPassword(String value) {
		password = value;
	}

	/** 
	 Returns a stream built upon the connection through the proxy
	 @param address Target server address
	 @param port Target server port number
	 @return Stream the connected stream.
	*/	
	public Stream getStream(String address, int port) {
		releaseConnector();
		connector = new SocketConnector();
		connector.connect(this.address, this.port);

		ConnectedStream stream = connector.createStream();
		setUpStream(stream, address, port);
		return stream;
	}

	abstract void setUpStream(Stream outerStream, String address, int port);

	private void releaseConnector() {
		if (connector != null) {
			connector.close();
		}
		connector = null;
	}

	@Override
	public void dispose()
	{
		releaseConnector();
	}
}
