package com.aspose.email.internal.net;

import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.NetworkCredential;

/** Credentials of the signed-in user by URI and authentication type; this system offers none. */
public class CredentialCache {
    private static final CredentialCache DEFAULT = new CredentialCache();

    public static CredentialCache getDefault() {
        return DEFAULT;
    }

    /** The credential for the URI and authentication type: none here, so null. */
    public NetworkCredential getCredential(UriSource uri, String authType) {
        return null;
    }
}
