package com.aspose.email.internal.sockets;

import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

/** The bytes of a connected socket as a stream; reading gives 0 at the end. */
public class SocketStream extends Stream {
    private final Socket socket;
    private final boolean ownsSocket;

    public SocketStream(Socket socket, boolean ownsSocket) {
        this.socket = socket;
        this.ownsSocket = ownsSocket;
    }

    public SocketStream(Transport transport, boolean ownsSocket) {
        this(transport.getSocket(), ownsSocket);
    }

    public Socket getSocket() {
        return socket;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        try {
            InputStream in = socket.getInputStream();
            int n = in.read(buffer, offset, count);
            return n < 0 ? 0 : n;
        } catch (SocketTimeoutException e) {
            throw new IOException("Unable to read data from the transport connection: the read timed out.", e);
        } catch (java.io.IOException e) {
            throw new IOException("Unable to read data from the transport connection: " + e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        try {
            OutputStream out = socket.getOutputStream();
            out.write(buffer, offset, count);
        } catch (java.io.IOException e) {
            throw new IOException("Unable to write data to the transport connection: " + e.getMessage(), e);
        }
    }

    @Override
    public void flush() {
        try {
            socket.getOutputStream().flush();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public boolean canRead() {
        return !socket.isClosed();
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return !socket.isClosed();
    }

    @Override
    public long getLength() {
        throw new NotSupportedException("This stream does not support seek operations.");
    }

    @Override
    public long getPosition() {
        throw new NotSupportedException("This stream does not support seek operations.");
    }

    @Override
    public void setPosition(long value) {
        throw new NotSupportedException("This stream does not support seek operations.");
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException("This stream does not support seek operations.");
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException("This stream does not support seek operations.");
    }

    @Override
    public void close() {
        if (ownsSocket) {
            try {
                socket.close();
            } catch (java.io.IOException e) {
                // nothing more to release
            }
        }
    }
}
