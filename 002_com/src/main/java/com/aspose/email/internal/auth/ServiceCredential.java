package com.aspose.email.internal.auth;

import com.aspose.email.system.NetworkCredential;

/**
 * The credential a client signs in to a service with: the service's address and the user's network credential.
 */
public class ServiceCredential {
    private final String serviceUrl;
    private final NetworkCredential credential;

    public ServiceCredential(String serviceUrl, NetworkCredential credential) {
        this.serviceUrl = serviceUrl;
        this.credential = credential;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public NetworkCredential getCredential() {
        return credential;
    }
}
