package com.aspose.email.internal.net;

import com.aspose.email.internal.callbacks.CertificateCallback;

/** The callback that decides on server certificates of the library's HTTPS requests. */
public final class CertificateRegistry {
    private static volatile CertificateCallback validationCallback;

    private CertificateRegistry() {
    }

    public static void setValidationCallback(CertificateCallback callback) {
        validationCallback = callback;
    }

    public static CertificateCallback getValidationCallback() {
        return validationCallback;
    }
}
