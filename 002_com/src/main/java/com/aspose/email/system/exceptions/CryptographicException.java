package com.aspose.email.system.exceptions;

/**
 * Thrown when a cryptographic operation fails.
 */
public class CryptographicException extends Exception {
    public CryptographicException() {
        super();
    }

    public CryptographicException(String message) {
        super(message);
    }

    public CryptographicException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
