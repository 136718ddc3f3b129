package com.aspose.email.internal.signing;

import com.aspose.email.internal.certificates.MessageSource;

/** The signer of a message: the certificate, with its private key, that signs it. */
public final class MimeReader {
    private final MessageSource source;

    public MimeReader(MessageSource source) {
        this.source = source;
    }

    public MessageSource getSource() {
        return source;
    }
}
