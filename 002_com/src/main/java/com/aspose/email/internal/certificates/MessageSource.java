package com.aspose.email.internal.certificates;

import com.aspose.email.system.exceptions.CryptographicException;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Locale;

/**
 * A certificate that signs, encrypts or decrypts a message, with its private key when it was loaded
 * from a PKCS #12 file. The raw data is a PKCS #12 file (with its password) or an X.509 certificate
 * (DER or PEM).
 */
public final class MessageSource {
    private final X509Certificate certificate;
    private final PrivateKey privateKey;

    public MessageSource(byte[] rawData, String password) {
        X509Certificate cert = null;
        PrivateKey key = null;
        char[] secret = password == null ? new char[0] : password.toCharArray();
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(new ByteArrayInputStream(rawData), secret);
            Enumeration<String> aliases = store.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                Certificate found = store.getCertificate(alias);
                if (!(found instanceof X509Certificate)) {
                    continue;
                }
                Key entryKey = store.isKeyEntry(alias) ? store.getKey(alias, secret) : null;
                if (cert == null || (key == null && entryKey instanceof PrivateKey)) {
                    cert = (X509Certificate) found;
                    key = entryKey instanceof PrivateKey ? (PrivateKey) entryKey : null;
                }
            }
        } catch (Exception notPkcs12) {
            cert = null;
            key = null;
        }
        if (cert == null) {
            try {
                cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(rawData));
            } catch (Exception e) {
                throw new CryptographicException("Cannot find the requested object.", e);
            }
        }
        this.certificate = cert;
        this.privateKey = key;
    }

    public MessageSource(X509Certificate certificate) {
        this.certificate = certificate;
        this.privateKey = null;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    /** The private key, or null when the certificate was loaded without it. */
    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    /** The certificate's subject, issuer, serial number, validity and thumbprint, as text. */
    public String describe(boolean verbose) {
        StringBuilder sb = new StringBuilder();
        sb.append("[Subject]\r\n  ").append(certificate.getSubjectX500Principal().getName()).append("\r\n\r\n");
        sb.append("[Issuer]\r\n  ").append(certificate.getIssuerX500Principal().getName()).append("\r\n\r\n");
        sb.append("[Serial Number]\r\n  ").append(certificate.getSerialNumber().toString(16).toUpperCase(Locale.ROOT)).append("\r\n\r\n");
        SimpleDateFormat format = new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US);
        sb.append("[Not Before]\r\n  ").append(format.format(certificate.getNotBefore())).append("\r\n\r\n");
        sb.append("[Not After]\r\n  ").append(format.format(certificate.getNotAfter())).append("\r\n\r\n");
        try {
            byte[] thumbprint = MessageDigest.getInstance("SHA-1").digest(certificate.getEncoded());
            sb.append("[Thumbprint]\r\n  ").append(hex(thumbprint)).append("\r\n");
        } catch (GeneralSecurityException e) {
            throw new CryptographicException(e.getMessage(), e);
        }
        if (verbose) {
            sb.append("\r\n[Signature Algorithm]\r\n  ").append(certificate.getSigAlgName()).append("\r\n");
            sb.append("\r\n[Public Key]\r\n  Algorithm: ").append(certificate.getPublicKey().getAlgorithm()).append("\r\n");
            sb.append("\r\n[Private Key]\r\n  ").append(privateKey != null ? "present" : "none").append("\r\n");
        }
        return sb.toString();
    }

    private static String hex(byte[] bytes) {
        String text = new BigInteger(1, bytes).toString(16).toUpperCase(Locale.ROOT);
        int width = bytes.length * 2;
        StringBuilder sb = new StringBuilder();
        for (int i = text.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(text).toString();
    }
}
