package com.aspose.email.internal.security;

/** What certificate validation found: 0 nothing, 1 no certificate, 2 name mismatch, 4 chain errors. */
public class SslPolicyErrors {
    public static final int NONE = 0;
    public static final int REMOTE_CERTIFICATE_NOT_AVAILABLE = 1;
    public static final int REMOTE_CERTIFICATE_NAME_MISMATCH = 2;
    public static final int REMOTE_CERTIFICATE_CHAIN_ERRORS = 4;

    private final int flags;

    public SslPolicyErrors(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }
}
