package com.aspose.email.internal.auth;

/**
 * Holds the handler a client's requests are signed in with.
 */
public class Authenticator {
    private CredentialHandler handler;

    public CredentialHandler getHandler() {
        return handler;
    }

    public void setHandler(CredentialHandler value) {
        handler = value;
    }
}
