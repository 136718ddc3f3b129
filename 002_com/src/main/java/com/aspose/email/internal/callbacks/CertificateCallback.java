package com.aspose.email.internal.callbacks;

import com.aspose.email.internal.security.CertificateInfo;
import com.aspose.email.internal.security.SslPolicyErrors;

/** Decides whether a server certificate is accepted, given what validation found (flags 0: nothing wrong). */
public abstract class CertificateCallback {
    public abstract boolean validate(Object sender, CertificateInfo certificate, SslPolicyErrors policyErrors, int errorFlags);
}
