package com.aspose.email.internal.callbacks;

import com.aspose.email.system.NetworkCredential;

/** Gives the credential for a server and authentication mechanism when a client asks (null: none). */
public abstract class CallbackHandler {
    public abstract NetworkCredential getCredential(String host, int port, String authType);
}
