package com.aspose.email.internal.net;

import com.aspose.email.internal.certificates.SocketContext;
import com.aspose.email.internal.certificates.SocketOptions;
import com.aspose.email.internal.pipelining.PipelineOptions;
import com.aspose.email.internal.security.ValidationCallback;
import com.aspose.email.internal.sockets.SocketStream;
import com.aspose.email.system.exceptions.AuthenticationException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import javax.net.ssl.CertPathTrustManagerParameters;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateException;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXRevocationChecker;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TLS over a connected socket stream. Until authenticateAsClient it passes bytes through; after,
 * they are encrypted. The server's certificate is checked against the Java trust store and its
 * host name; the callback decides with what was found (0 nothing wrong, 2 name mismatch, 4 chain
 * errors). A refused handshake fails with AuthenticationException.
 * Protocol flags: 192 TLS 1.0, 768 TLS 1.1, 3072 TLS 1.2, 12288 TLS 1.3; 0 lets Java choose.
 */
public class SecureStream extends Stream {
    private final Stream inner;
    private final boolean leaveInnerStreamOpen;
    private final ValidationCallback callback;
    private SSLSocket secured;

    public SecureStream(Stream inner, boolean leaveInnerStreamOpen, ValidationCallback callback) {
        this.inner = inner;
        this.leaveInnerStreamOpen = leaveInnerStreamOpen;
        this.callback = callback;
    }

    public Stream getInnerStream() {
        return inner;
    }

    public boolean isAuthenticated() {
        return secured != null;
    }

    public void authenticateAsClient(String host, PipelineOptions options, int protocols, boolean checkRevocation) {
        if (!(inner instanceof SocketStream))
            throw new NotSupportedException("TLS needs a socket stream underneath.");
        Socket plain = ((SocketStream) inner).getSocket();
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager(host, checkRevocation)}, null);
            SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket(plain, host, plain.getPort(), !leaveInnerStreamOpen);
            SSLParameters parameters = socket.getSSLParameters();
            parameters.setEndpointIdentificationAlgorithm("HTTPS");
            List<String> enabled = new ArrayList<String>();
            if ((protocols & 192) != 0) enabled.add("TLSv1");
            if ((protocols & 768) != 0) enabled.add("TLSv1.1");
            if ((protocols & 3072) != 0) enabled.add("TLSv1.2");
            if ((protocols & 12288) != 0) enabled.add("TLSv1.3");
            if (!enabled.isEmpty())
                parameters.setProtocols(enabled.toArray(new String[0]));
            socket.setSSLParameters(parameters);
            socket.startHandshake();
            secured = socket;
        } catch (java.io.IOException e) {
            throw new AuthenticationException("The TLS handshake with " + host + " failed: " + e.getMessage());
        } catch (GeneralSecurityException e) {
            throw new AuthenticationException(e.getMessage());
        }
    }

    private X509ExtendedTrustManager trustManager(final String host, boolean checkRevocation) throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        if (checkRevocation)
            factory = revocationFactory(factory);
        X509ExtendedTrustManager found = null;
        for (TrustManager t : factory.getTrustManagers()) {
            if (t instanceof X509ExtendedTrustManager)
                found = (X509ExtendedTrustManager) t;
        }
        final X509ExtendedTrustManager standard = found;
        final Object sender = this;
        return new X509ExtendedTrustManager() {
            private void decide(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
                int errors = 0;
                try {
                    standard.checkServerTrusted(chain, authType, socket);
                } catch (CertificateException e) {
                    try {
                        ((X509TrustManager) standard).checkServerTrusted(chain, authType);
                        errors = 2;
                    } catch (CertificateException chainError) {
                        errors = 4;
                    }
                }
                if (chain == null || chain.length == 0)
                    errors |= 1;
                ValidationCallback check = callback != null ? callback : ConnectionHooks.getCallback();
                boolean accepted = check == null ? errors == 0 : check.accept(sender, new SocketContext(host), new SocketOptions(chain), errors);
                if (!accepted)
                    throw new CertificateException("The remote certificate is invalid according to the validation procedure.");
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
                decide(chain, authType, socket);
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
                decide(chain, authType, null);
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                decide(chain, authType, null);
            }

            public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
                standard.checkClientTrusted(chain, authType, socket);
            }

            public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
                standard.checkClientTrusted(chain, authType, engine);
            }

            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                standard.checkClientTrusted(chain, authType);
            }

            public X509Certificate[] getAcceptedIssuers() {
                return standard.getAcceptedIssuers();
            }
        };
    }

    private static TrustManagerFactory revocationFactory(TrustManagerFactory defaults) throws GeneralSecurityException {
        Set<TrustAnchor> anchors = new HashSet<TrustAnchor>();
        for (TrustManager t : defaults.getTrustManagers()) {
            if (t instanceof X509TrustManager)
                for (X509Certificate c : ((X509TrustManager) t).getAcceptedIssuers())
                    anchors.add(new TrustAnchor(c, null));
        }
        PKIXBuilderParameters parameters = new PKIXBuilderParameters(anchors, new X509CertSelector());
        parameters.addCertPathChecker((PKIXRevocationChecker) CertPathValidator.getInstance("PKIX").getRevocationChecker());
        parameters.setRevocationEnabled(true);
        TrustManagerFactory factory = TrustManagerFactory.getInstance("PKIX");
        factory.init(new CertPathTrustManagerParameters(parameters));
        return factory;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (secured == null)
            return inner.read(buffer, offset, count);
        try {
            int n = secured.getInputStream().read(buffer, offset, count);
            return n < 0 ? 0 : n;
        } catch (java.io.IOException e) {
            throw new IOException("Unable to read data from the transport connection: " + e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (secured == null) {
            inner.write(buffer, offset, count);
            return;
        }
        try {
            secured.getOutputStream().write(buffer, offset, count);
        } catch (java.io.IOException e) {
            throw new IOException("Unable to write data to the transport connection: " + e.getMessage(), e);
        }
    }

    @Override
    public void flush() {
        if (secured == null) {
            inner.flush();
            return;
        }
        try {
            secured.getOutputStream().flush();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public boolean canRead() {
        return inner.canRead();
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return inner.canWrite();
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
        try {
            if (secured != null && !leaveInnerStreamOpen)
                secured.close();
        } catch (java.io.IOException e) {
            // nothing more to release
        }
        if (!leaveInnerStreamOpen)
            inner.close();
    }
}
