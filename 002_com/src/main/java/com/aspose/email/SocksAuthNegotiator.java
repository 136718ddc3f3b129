package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class SocksAuthNegotiator extends ExclusiveCommand
{
	//#region Constructors.
	/**
	 Initslizes new negotiator instance.
	 
	 @param proxy The proxy instance.
	 @param stream Network stream.
	*/
	public SocksAuthNegotiator(SocksProxy proxy, Stream stream)
	{
		this.proxy = proxy;
		this.stream = stream;
	}

	//#endregion
	
	//#region Properties
	
	/**
	 Value indicating whether the negotiator is authorized.
	*/
	private boolean authenticated;
	public final boolean isAuthenticated()
	{
		return authenticated;
	}
	
	private final SocksProxy proxy;
	
	private final Stream stream;

	//#endregion
	
	//#region Methods

	/**
	 Executes negotiator.
	*/
	@Override
	protected void executeCore()
	{
		authenticated = false;

		ArrayList request = new ArrayList();
		// Subnegotiation protocol version
		// 1.
		request.addItem(CastHelper.box((byte)1));

		// Username
		// UNAME LEN
		String proxyUsername = this.proxy.getUsername();
		byte[] username = EncodingProvider.getAscii().getBytes((proxyUsername != null) ? proxyUsername : StringExtensions.empty);
		// 2.
		request.addItem(CastHelper.box((byte)username.length));

		// UNAME
		// 3.
		request.addRange(Array.boxing(username));

		// Password
		// PASSWD LEN
		String proxyPassword = this.proxy.getPassword();
		byte[] password = EncodingProvider.getAscii().getBytes((proxyPassword != null) ? proxyPassword : StringExtensions.empty);
		// 4.
		request.addItem(CastHelper.box((byte)password.length));

		// PASSWD
		// 5.
		request.addRange(Array.boxing(password));

		// Construct request
		byte[] data = CastHelper.unbox(request.toArray(CastHelper.typeOf(byte.class)), byte[].class);
		// Send
		stream.write(data, 0, data.length);

		// Receive response
		byte[] buffer = new byte[2];
		stream.read(buffer, 0, buffer.length);

		// STATUS
		authenticated = (buffer[1] & 0xff) == 0;
	}
	
	//#endregion
}
