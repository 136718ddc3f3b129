package com.aspose.email.internal.auth;

/**
 * Answers a service's sign-in challenge with the credential it holds.
 */
public class CredentialHandler {
    private ServiceCredential credential;

    public ServiceCredential getCredential() {
        return credential;
    }

    public void setCredential(ServiceCredential value) {
        credential = value;
    }
}
