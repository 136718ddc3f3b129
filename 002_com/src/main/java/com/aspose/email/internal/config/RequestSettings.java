package com.aspose.email.internal.config;

import com.aspose.email.internal.certificates.MessageSource;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;

/** The TLS settings of a web request: the client certificate it shows the server. */
public class RequestSettings {
    private MessageSource clientCertificate;

    public MessageSource getClientCertificate() {
        return clientCertificate;
    }

    public void setClientCertificate(MessageSource value) {
        clientCertificate = value;
    }

    /** The key managers that present the client certificate, or null when there is none with a private key. */
    public KeyManager[] getKeyManagers() {
        if (clientCertificate == null || clientCertificate.getPrivateKey() == null)
            return null;
        try {
            char[] secret = new char[0];
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, secret);
            store.setKeyEntry("client", clientCertificate.getPrivateKey(), secret, new Certificate[]{clientCertificate.getCertificate()});
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(store, secret);
            return factory.getKeyManagers();
        } catch (GeneralSecurityException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
