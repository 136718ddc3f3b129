/*
 * Wraps a stream in a secure stream whose client authentication is postponed until the first read
 * or write, synchronous or asynchronous. Each of those four overrides calls ensureInitialized
 * first, which runs the handshake once under a lock, using the name given to the constructor and
 * the options and flags taken from the ConnectionPool. The certificate callback comes from the
 * pool when it has one, otherwise from the SocketConnector.
 */
package com.aspose.email;

import com.aspose.email.internal.net.SecureStream;
import com.aspose.email.internal.sockets.SocketStream;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

class DeferredStream extends SecureStream
{
    private final String name;
    private final Object lock;
    private ConnectionPool context;

    public DeferredStream(String name, com.aspose.email.system.io.Stream memoryStream, SocketConnector smtpClient, ConnectionPool context)
    {
        // Prefers the pool's remote validator; a callback is built from the connector only when
        // that validator is null.
        super(memoryStream, false, context.getRemoteValidator() == null
                ? smtpClient.createCallback(null, context)
                : context.getRemoteValidator());

        this.context = context;
        this.name = name;
        this.lock = new Object();
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        ensureInitialized();

        return super.read(buffer, offset, count);
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        ensureInitialized();

        super.write(buffer, offset, count);
    }

    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback asyncCallback, Object asyncState)
    {
        ensureInitialized();

        return super.beginRead(buffer, offset, count, asyncCallback, asyncState);
    }

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object asyncState)
    {
        ensureInitialized();

        return super.beginWrite(buffer, offset, count, callback, asyncState);
    }

    private void ensureInitialized()
    {
        // The state is checked once without the lock so that an already-authenticated stream skips
        // synchronization. It is checked again inside the lock so that two threads racing to the
        // first I/O do not both authenticate.
        if (isAuthenticated())
            return;

        synchronized (lock)
        {

            if (isAuthenticated())
                return;

            int method = context.getFlags();

            authenticateAsClient(name, context.getPipelineOptions(), method, false);
        }
    }

    @Override
    public void close()
    {
        // A SocketStream inner stream is closed explicitly before the secure stream closes; other
        // inner stream types are not closed here.
        Stream baseStream = getInnerStream();

        if (baseStream != null && baseStream instanceof SocketStream)
            baseStream.close();

        super.close();
    }

}
