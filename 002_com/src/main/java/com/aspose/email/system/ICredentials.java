package com.aspose.email.system;

import com.aspose.email.internal.util.UriSource;

/**
 * Credentials for authenticating to a server.
 */
public interface ICredentials {
    /** The credential for the URI and authentication type. */
    NetworkCredential getCredential(UriSource uri, String authType);
}
