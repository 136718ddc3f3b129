package com.aspose.email.internal.security;

import com.aspose.email.internal.certificates.SocketContext;
import com.aspose.email.internal.certificates.SocketOptions;

/**
 * Decides whether a server certificate is accepted, given what validation found
 * (0 nothing wrong, 1 no certificate, 2 name mismatch, 4 chain errors).
 */
public abstract class ValidationCallback {
    public abstract boolean accept(Object sender, SocketContext context, SocketOptions options, int errors);
}
