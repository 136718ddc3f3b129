/*
 * Tunnels a connection through a SOCKS proxy over a stream the caller already opened. The public
 * constructors all delegate to the private one, which stores the authentication methods before the
 * version. setUpStream picks the protocol from the version: SOCKS 4 runs a single handshake, while
 * SOCKS 5 negotiates a method, optionally authenticates with username and password, and then sends
 * the connect request. Each failed step throws AsposeException.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.Stream;

/**
 * The SocksProxy class provides access to a socks proxy host. Both v4 and v5 are supported.
 */
public class SocksProxy extends Proxy {
	private byte version;
	private byte supportedAuthenticationMethods;

	public SocksProxy(String address, int port) {
		this(address, port, null, null, (byte) SocksAuthenticationMethods.NoAuthentication, (byte) SocksVersion.SocksV4);
	}

	public SocksProxy(String address, int port, byte version) {
		this(address, port, null, null, (byte) SocksAuthenticationMethods.NoAuthentication, version);
	}

	public SocksProxy(String address, int port, String userID) {
		this(address, port, userID, null, (byte) SocksAuthenticationMethods.NoAuthentication, (byte) SocksVersion.SocksV4);
	}

	public SocksProxy(String address, int port, String username, String password) {
		// NoAuthentication | PlainText is 1 | 2 = 3, so the proxy offers both methods.
		this(address, port, username, password, (byte) (SocksAuthenticationMethods.NoAuthentication | SocksAuthenticationMethods.PlainText), (byte) SocksVersion.SocksV5);
	}

	private SocksProxy(String socksProxyHost, int socksProxyPort, String userName, String password, byte methods, byte socksVersion) {
		super(socksProxyHost, socksProxyPort, userName, password);
		this.supportedAuthenticationMethods = 1;
		// The version is set after the methods, so the constructor's explicit version wins over
		// the version 5 forced by the PlainText bit.
		this.setSupportedAuthenticationMethods(methods);
		this.setVersion(socksVersion);
	}

	public final byte getVersion() {
		return this.version;
	}

	public final void setVersion(byte value) {
		this.version = value;
	}

	public final byte getSupportedAuthenticationMethods() {
		return this.supportedAuthenticationMethods;
	}

	public final void setSupportedAuthenticationMethods(byte value) {
		this.supportedAuthenticationMethods = value;
		// plain text authentication is only available in SOCKS 5
		if ((value & 2) == 2) {
			// After construction, setting a mask that contains bit 2 overwrites any version set
			// earlier.
			this.version = 5;
		}

	}

	@Override
	public void setUpStream(Stream stream, String host, int port) {
		Preconditions.requireNonNull(stream, StringDecoder.decode(new byte[] {}));
		// Versions other than 4 or 5 match no case, so the stream is left untouched and no
		// exception is thrown.
		switch (this.getVersion()) {
			case 4:
				this.connectIPv4(stream, host, port);
				break;
			case 5:
				this.connectSocks5(stream, host, port);
		}

	}

	private void connectIPv4(Stream stream, String host, int port) {
		// The mask keeps the low 16 bits of the port; for example, 65537 becomes 1.
		SocksHandshake handshake = new SocksHandshake(this, stream, port & '\uffff', host);
		handshake.execute();
		// Any status other than 90 fails, and the byte is masked with 255 so it is reported
		// unsigned.
		if (handshake.getAuthMethod() != 90) {
			throw new AsposeException(StringUtils.format("Connect request failed. Response status: {0}({1})", new Object[]{EnumExtensions.<ResultCode>toString(ResultCode.class, handshake.getAuthMethod()), (int) handshake.getAuthMethod() & 255}));
		}
	}

	private void connectSocks5(Stream stream, String host, int port) {
		SocksMethodNegotiator methodNegotiator = new SocksMethodNegotiator(this, stream);
		methodNegotiator.execute();
		// Under SOCKS 5, method 0 needs no sub-negotiation and method 2 is username/password; any
		// other selection throws.
		switch (methodNegotiator.getSelectedMethod()) {
			case 0:
				break;
			case 2:
				SocksAuthNegotiator authNegotiator = new SocksAuthNegotiator(this, stream);
				authNegotiator.execute();
				if (!authNegotiator.isAuthenticated()) {
					throw new AsposeException("Authentication failed.");
				}
				break;
			default:
				throw new AsposeException("Authentication is not supported");
		}

		SocksConnectNegotiator connectNegotiator = new SocksConnectNegotiator(this, stream, port & '\uffff', host);
		connectNegotiator.execute();
		if (connectNegotiator.getReply() != 0) {
			throw new AsposeException(StringUtils.format("Connect request failed. Response status: {0}({1})", new Object[]{EnumExtensions.<SocksStatus>toString(SocksStatus.class, connectNegotiator.getReply()), (int) connectNegotiator.getReply() & 255}));
		}
	}
}
