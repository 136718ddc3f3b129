package com.aspose.email.internal.certificates;

import java.security.cert.X509Certificate;

/** The certificate a server showed, with the rest of its chain. */
public class SocketOptions {
    private final X509Certificate[] chain;

    public SocketOptions(X509Certificate[] chain) {
        this.chain = chain == null ? new X509Certificate[0] : chain.clone();
    }

    /** The server's own certificate, or null. */
    public X509Certificate getCertificate() {
        return chain.length == 0 ? null : chain[0];
    }

    public X509Certificate[] getChain() {
        return chain.clone();
    }
}
