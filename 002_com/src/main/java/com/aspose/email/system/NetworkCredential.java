package com.aspose.email.system;

import com.aspose.email.internal.util.UriSource;

/**
 * A user name and password, and optionally the domain of the account.
 */
public class NetworkCredential implements ICredentials {
    private final String userName;
    private final String password;
    private final String domain;

    public NetworkCredential(String userName, String password) {
        this(userName, password, "");
    }

    public NetworkCredential(String userName, String password, String domain) {
        this.userName = userName;
        this.password = password;
        this.domain = domain;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public String getDomain() {
        return domain == null ? "" : domain;
    }

    /** One credential serves every URI and authentication type. */
    public NetworkCredential getCredential(UriSource uri, String authType) {
        return this;
    }

    /** One credential serves every host, port and authentication type. */
    public NetworkCredential getCredential(String host, int port, String authType) {
        return this;
    }
}
