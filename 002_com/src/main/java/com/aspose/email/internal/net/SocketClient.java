package com.aspose.email.internal.net;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.SocketException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

/** A UDP client: sends datagrams to end points and receives the answers. */
public class SocketClient implements IDisposable {
    private final UdpSocket socket;

    public SocketClient() {
        try {
            this.socket = new UdpSocket(new DatagramSocket());
        } catch (java.net.SocketException e) {
            throw new SocketException(10048, e.getMessage());
        }
    }

    public UdpSocket getSocket() {
        return socket;
    }

    public int send(byte[] data, int length, IPEndPoint endPoint) {
        try {
            socket.socket.send(new DatagramPacket(data, length, new InetSocketAddress(endPoint.getAddress().toInetAddress(), endPoint.getPort())));
            return length;
        } catch (IOException e) {
            throw new SocketException(10065, e.getMessage());
        }
    }

    /** The next datagram (up to 64 KB); its sender goes to {@code remote[0]}. A time-out fails with SocketException 10060. */
    public byte[] receive(IPEndPoint[] remote) {
        byte[] buffer = new byte[65536];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        try {
            socket.socket.receive(packet);
        } catch (SocketTimeoutException e) {
            throw new SocketException(10060, "A connection attempt failed because the connected party did not properly respond after a period of time.");
        } catch (IOException e) {
            throw new SocketException(10054, e.getMessage());
        }
        remote[0] = new IPEndPoint(new IPAddress(packet.getAddress().getAddress()), packet.getPort());
        byte[] data = new byte[packet.getLength()];
        System.arraycopy(buffer, 0, data, 0, data.length);
        return data;
    }

    public void close() {
        socket.socket.close();
    }

    public void dispose() {
        close();
    }

    /** The socket under the client; option level 65535 (socket) name 4102 sets the receive time-out (ms); sending UDP does not wait, so other options change nothing. */
    public static class UdpSocket {
        private final DatagramSocket socket;

        UdpSocket(DatagramSocket socket) {
            this.socket = socket;
        }

        public void setSocketOption(int level, int name, int value) {
            if (level == 65535 && name == 4102) {
                try {
                    socket.setSoTimeout(java.lang.Math.max(0, value));
                } catch (java.net.SocketException e) {
                    throw new SocketException(10042, e.getMessage());
                }
            }
        }
    }
}
