package com.aspose.email.internal.net;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.SocketException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/** Opens a TCP connection to a host and port (a proxy server, for instance) and hands out its stream. */
public class SocketConnector {
    private Socket socket;

    public void connect(String host, int port) {
        close();
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port));
        } catch (UnknownHostException e) {
            throw new SocketException(11001, "No such host is known: " + host);
        } catch (SocketTimeoutException e) {
            throw new SocketException(10060, "The connection to " + host + ":" + port + " timed out.");
        } catch (ConnectException e) {
            throw new SocketException(10061, "No connection could be made because the target machine actively refused it " + host + ":" + port + ".");
        } catch (IOException e) {
            throw new SocketException(10065, e.getMessage());
        }
        socket = s;
    }

    public ConnectedStream createStream() {
        if (socket == null)
            throw new InvalidOperationException("The connector is not connected.");
        return new ConnectedStream(socket);
    }

    public void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // nothing more to release
            }
            socket = null;
        }
    }
}
