/*
 * DNS failure exception; constructors take nothing, a message, or a message with a runtime cause.
 */
package com.aspose.email;

class DnsException extends AsposeException {
    public DnsException() {
    }

    public DnsException(String message) {
        super(message);
    }

    public DnsException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
    
}
