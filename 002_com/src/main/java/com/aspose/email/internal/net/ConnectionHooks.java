package com.aspose.email.internal.net;

import com.aspose.email.internal.security.ValidationCallback;

/** The certificate check used by connections that name none. */
public final class ConnectionHooks {
    private static volatile ValidationCallback callback;

    private ConnectionHooks() {
    }

    public static void setCallback(ValidationCallback value) {
        callback = value;
    }

    public static ValidationCallback getCallback() {
        return callback;
    }
}
