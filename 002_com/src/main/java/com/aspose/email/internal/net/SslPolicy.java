package com.aspose.email.internal.net;

/** How a request treats server certificates: by the registered validation callback (see {@link CertificateRegistry}). */
public class SslPolicy {
}
