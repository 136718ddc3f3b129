package com.aspose.email.internal.security;

import java.security.cert.X509Certificate;

/** A server's certificate. */
public class CertificateInfo {
    private final X509Certificate certificate;

    public CertificateInfo(X509Certificate certificate) {
        this.certificate = certificate;
    }

    public String getSubject() {
        return certificate.getSubjectX500Principal().getName();
    }

    public String getIssuer() {
        return certificate.getIssuerX500Principal().getName();
    }

    public X509Certificate toX509() {
        return certificate;
    }
}
