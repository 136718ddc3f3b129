package com.aspose.email.internal.signing;

import com.aspose.email.internal.certificates.MessageSource;

/** One signer of a verified signature: its certificate. */
public final class CertificateEntry {
    private final MessageSource certificate;

    public CertificateEntry(MessageSource certificate) {
        this.certificate = certificate;
    }

    public MessageSource getCertificate() {
        return certificate;
    }
}
