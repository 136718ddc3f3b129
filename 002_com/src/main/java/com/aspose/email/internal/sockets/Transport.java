package com.aspose.email.internal.sockets;

import com.aspose.email.internal.net.IpEndpoint;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.exceptions.SocketException;
import com.aspose.email.system.threading.WaitHandle;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * A TCP socket (address family 2 IPv4 or 23 IPv6). A failed connect throws SocketException with
 * the error code of the platform the library came from (10060 timed out, 10061 refused, 10065 no route).
 */
public class Transport {
    private final int family;
    private final Socket socket = new Socket();
    private int connectTimeout;
    private IpEndpoint endpoint;
    private volatile boolean closed;

    public Transport(int addressFamily, int socketType, int protocolType) {
        this.family = addressFamily;
    }

    public static boolean supportsIPv4() {
        return true;
    }

    public static boolean supportsIPv6() {
        return !Boolean.getBoolean("java.net.preferIPv4Stack");
    }

    public int getFamily() {
        return family;
    }

    public Socket getSocket() {
        return socket;
    }

    /** Milliseconds; 0 waits as long as the system does. */
    public void setConnectTimeout(int milliseconds) {
        connectTimeout = java.lang.Math.max(0, milliseconds);
    }

    public void setReadTimeout(int milliseconds) {
        try {
            socket.setSoTimeout(java.lang.Math.max(0, milliseconds));
        } catch (java.net.SocketException e) {
            throw new SocketException(10022, e.getMessage());
        }
    }

    /** Connects there instead of to the end point given to connect (an address a proxy set-up maps to). */
    public void setEndpoint(IpEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    public void connect(IpEndpoint target) {
        if (closed)
            throw new ObjectDisposedException("Transport");
        IpEndpoint to = endpoint != null ? endpoint : target;
        try {
            socket.connect(new InetSocketAddress(to.getAddress().toInetAddress(), to.getPort()), connectTimeout);
        } catch (SocketTimeoutException e) {
            throw new SocketException(10060, "A connection attempt failed because the connected party did not properly respond after a period of time.");
        } catch (ConnectException e) {
            throw new SocketException(10061, "No connection could be made because the target machine actively refused it " + to + ".");
        } catch (IOException e) {
            if (closed)
                throw new ObjectDisposedException("Transport");
            throw new SocketException(10065, e.getMessage());
        }
    }

    /** Connects on another thread; the callback hears of the end, endConnect gives the outcome. */
    public IAsyncResult connectAsync(final IpEndpoint target, final AsyncCallback callback, final Object state) {
        final Pending pending = new Pending(state);
        Thread thread = new Thread(() -> {
            try {
                connect(target);
            } catch (RuntimeException e) {
                pending.failure = e;
            }
            pending.finish();
            if (callback != null)
                callback.invoke(pending);
        }, "mail-connect");
        thread.setDaemon(true);
        thread.start();
        return pending;
    }

    /** Waits for the connect begun by connectAsync; its failure is thrown here. */
    public void endConnect(IAsyncResult result) {
        Pending pending = (Pending) result;
        pending.getAsyncWaitHandle().waitOne();
        if (pending.failure != null)
            throw pending.failure;
    }

    public void close() {
        closed = true;
        try {
            socket.close();
        } catch (IOException e) {
            // closing an unusable socket leaves nothing to do
        }
    }

    private static final class Pending implements IAsyncResult {
        private final Object state;
        private final com.aspose.email.internal.threading.ManualResetEvent done = new com.aspose.email.internal.threading.ManualResetEvent(false);
        private volatile boolean completed;
        private volatile RuntimeException failure;

        Pending(Object state) {
            this.state = state;
        }

        void finish() {
            completed = true;
            done.set();
        }

        public boolean isCompleted() {
            return completed;
        }

        public Object getAsyncState() {
            return state;
        }

        public WaitHandle getAsyncWaitHandle() {
            return done;
        }

        public boolean getCompletedSynchronously() {
            return false;
        }
    }
}
