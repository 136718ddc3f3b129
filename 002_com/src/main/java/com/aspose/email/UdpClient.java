package com.aspose.email;

import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.net.IPEndPoint;
import com.aspose.email.system.IDisposable;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;

/**
 * Sends and receives UDP datagrams (the DNS queries of the resolver).
 */
class UdpClient implements IDisposable
{
	private static final int MAX_DATAGRAM = 65535;

	private final DatagramSocket socket;

	UdpClient()
	{
		try
		{
			socket = new DatagramSocket();
		}
		catch (SocketException e)
		{
			throw new AsposeException("Unable to open a UDP socket.", e);
		}
	}

	/**
	 * Sets how long {@link #receive} waits, in milliseconds; 0 waits without end.
	 */
	final void setReceiveTimeout(int value)
	{
		try
		{
			socket.setSoTimeout(value);
		}
		catch (SocketException e)
		{
			throw new AsposeException("Unable to set the receive timeout.", e);
		}
	}

	final int send(byte[] data, int length, IPEndPoint endPoint)
	{
		try
		{
			socket.send(new DatagramPacket(data, length, new InetSocketAddress(endPoint.getAddress().toInetAddress(), endPoint.getPort())));
			return length;
		}
		catch (IOException e)
		{
			throw new AsposeException("Unable to send the datagram.", e);
		}
	}

	/**
	 * Waits for a datagram.
	 * @param remoteEndPoint Receives the sender of the datagram.
	 * @return The bytes of the datagram.
	 */
	final byte[] receive(IPEndPoint[] remoteEndPoint)
	{
		DatagramPacket packet = new DatagramPacket(new byte[MAX_DATAGRAM], MAX_DATAGRAM);
		try
		{
			socket.receive(packet);
		}
		catch (IOException e)
		{
			throw new AsposeException("Unable to receive a datagram.", e);
		}
		remoteEndPoint[0] = new IPEndPoint(new IPAddress(packet.getAddress().getAddress()), packet.getPort());
		byte[] result = new byte[packet.getLength()];
		System.arraycopy(packet.getData(), packet.getOffset(), result, 0, packet.getLength());
		return result;
	}

	@Override
	public void dispose()
	{
		socket.close();
	}
}
