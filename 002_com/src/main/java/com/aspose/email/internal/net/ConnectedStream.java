package com.aspose.email.internal.net;

import com.aspose.email.internal.sockets.SocketStream;

import java.net.Socket;

/** The bytes of a connection made by {@link SocketConnector}. */
public class ConnectedStream extends SocketStream {
    ConnectedStream(Socket socket) {
        super(socket, false);
    }
}
