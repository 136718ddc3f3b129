package com.aspose.email.system;

/**
 * Credentials for authenticating to a server.
 */
public interface ICredentials {
}
