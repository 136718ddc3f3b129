package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

/**
 Implements SOCKS authorization data negotiator which is used
 to request list of available authorization methods supported
 be SOCKS proxy server.
*/
class SocksMethodNegotiator extends ExclusiveCommand
{
	//#region Constructors.
	/**
	 Inititalizes new negotiator instance.
	 
	 @param proxy The proxy instance.
	 @param stream SOCKS proxy network stream.
	*/
	public SocksMethodNegotiator(SocksProxy proxy, Stream stream)
	{
		this.proxy = proxy;
		this.stream = stream;
	}

	//#endregion
	
	//#region Properties.
	
	private final SocksProxy proxy;
	
	private final Stream stream;
	
	private byte selectedMethod = (byte)0xFF;
	/**
	 Returns a get a value specifying method to authenticate user in SOCKS proxy server.
	*/
	public final byte getSelectedMethod()
	{
		return selectedMethod;
	}
	
	//#endregion
	
	//#region Methods
	
	/**
	 Executes negotiator.
	*/
	@Override
	protected void executeCore()
	{
		/*
		 +----+----------+----------+
		 |VER | NMETHODS | METHODS  |
		 +----+----------+----------+
		 | 1  |    1     | 1 to 255 |
		 +----+----------+----------+
		 */

		selectedMethod = (byte)0xFF;

		// Construct request
		ArrayList packet = new ArrayList();
		// Protocol version
		packet.addItem(CastHelper.box((byte)5));
		ArrayList methods = new ArrayList();
		// NMETHODS
		byte supportedMethods = proxy.getSupportedAuthenticationMethods();
		if ((supportedMethods & 1) == 1)
		{
			// No authentication required
			methods.addItem(CastHelper.box((byte)0));
		}

		if ((supportedMethods & 2) == 2)
		{
			// User name/password authentication
			methods.addItem(CastHelper.box((byte)2));
		}

		byte[] methodsArray = CastHelper.unbox(methods.toArray(CastHelper.typeOf(byte.class)), byte[].class);
		packet.addItem(CastHelper.box((byte)methodsArray.length));

		// Append methods
		packet.addRange(Array.boxing(methodsArray));

		// Construct packet
		byte[] data = CastHelper.unbox(packet.toArray(CastHelper.typeOf(byte.class)), byte[].class);

		// Send request
		stream.write(data, 0, data.length);

		//
		// Receive response
		//

		byte[] buffer = new byte[2];
		stream.read(buffer, 0, buffer.length);
		// Get selected method
		selectedMethod = buffer[1];
	}
	
	//#endregion
}
