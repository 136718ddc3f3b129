package com.aspose.email;

/**
 * The settings a certificate validation callback is made for; the connector's callback reads
 * none of them.
 */
final class ConnectSettings {
    private ConnectSettings() {
    }
}
