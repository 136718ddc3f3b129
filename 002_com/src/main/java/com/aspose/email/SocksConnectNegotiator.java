package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

/**
 Implements SOCKS CONNECT command negotiator.
*/
class SocksConnectNegotiator extends ExclusiveCommand
{
	//#region Constructors.
	/**
	 Inititalizes new negotiator instance.
	 
	 @param proxy Proxy instance.
	 @param stream Network stream.
	 @param port Desired port.
	 @param host Desired host.
	*/
	public SocksConnectNegotiator(SocksProxy proxy, Stream stream, int port, String host)
	{
		this.proxy = proxy;
		this.stream = stream;
		this.port = port;
		this.host = host;
	}

	//#endregion
	
	//#region Methods

	/**
	 Host of the endpoint reported in the reply.
	*/
	private String boundHost;
	/**
	 Port of the endpoint reported in the reply.
	*/
	private int boundPort;
	
	private final SocksProxy proxy;
	
	/**
	 Returns a reply value.
	*/
	private byte reply = -1;
	public final byte getReply()
	{
		return reply;
	}
	
	private final Stream stream;
	
	/**
	 Executes negotiator.
	*/
	@Override
	protected void executeCore()
	{
		ArrayList packet = new ArrayList();

		// Version
		packet.addItem(CastHelper.box((byte)5));

		// Command
		packet.addItem(CastHelper.box((byte)1));

		// Reserved
		packet.addItem(CastHelper.box((byte)0));

		// Address type
		IPAddress address = null;
		IPAddress[] parsedAddress = new IPAddress[1];
		if (IPAddress.tryParse(host, parsedAddress))
		{
			address = parsedAddress[0];
		}
	
		// 3 sends the host as a length-prefixed string, 1 and 4 send raw address bytes
		int addressType = 3;

		if (address != null)
		{
			switch (address.getAddressFamily())
			{
				case 2:
					addressType = 4;
					break;
				case 23:
					addressType = 1;
					break;
			}
		}

		packet.addItem(CastHelper.box((byte)addressType));

		// Determine address bytes array
		switch (addressType)
		{
			// Domain name
			case 3:
			{
				byte[] addr = EncodingProvider.getAscii().getBytes(((host != null) ? host : StringExtensions.empty));
				// dst
				packet.addItem(CastHelper.box((byte)addr.length));
				packet.addRange(Array.boxing(addr));
				break;

			}
			// IP address
			case 1:
			case 4:
			{
				packet.addRange(Array.boxing(address.getAddressBytes()));
				break;

			}
		}

		// Port
		byte[] portBytes = BitConverter.getBytesUInt16(port);
		packet.addItem(CastHelper.box(portBytes[1]));
		packet.addItem(CastHelper.box(portBytes[0]));

		// Construct packet
		byte[] data = CastHelper.unbox(packet.toArray(CastHelper.typeOf(byte.class)), byte[].class);

		// Send
		stream.write(data, 0, data.length);

		// Read response
		byte[] buffer = new byte[1024];
		int count = stream.read(buffer, 0, buffer.length);

		int offset = 0;
		// Version
		offset++;

		// get reply
		reply = buffer[offset];
		offset++;
		// Reserved
		offset++;

		// Get address type
		int type = buffer[offset];
		offset++;
		switch (type)
		{
			// IPv4 address
			case 1:
			{
				byte[] addr = new byte[4];
				Array.copy(Array.boxing(buffer), offset, Array.boxing(addr), 0, addr.length);
				boundHost = new IPAddress(addr).toString();
				break;
			}
			// IPv6 address
			case 4:
			{
				byte[] addr = new byte[16];
				Array.copy(Array.boxing(buffer), offset, Array.boxing(addr), 0, addr.length);
				boundHost = new IPAddress(addr).toString();
				break;
			}
			// Domain name
			case 3:
			{
				int nameLength = buffer[offset++] & 0xff;
				if (nameLength > count - offset)
				{
					nameLength = count - offset;
				}
				boundHost = EncodingProvider.getAscii().getString(buffer, offset, nameLength);
				break;
			}
		}

		// Get port
		boundPort = BitConverter.toUInt16(new byte[]{buffer[offset + 1], buffer[offset]}, 0);
	}
	
	//#endregion
	
	//#region Fields.
	/**
	 Destination port.
	*/
	private int port;
	/**
	 Destination host.
	*/
	private String host;
	
	//#endregion
}
