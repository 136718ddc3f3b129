package com.aspose.email.system.exceptions;

/**
 * Thrown when authentication fails.
 */
public class AuthenticationException extends Exception {
    public AuthenticationException() {
        super();
    }

    public AuthenticationException(String message) {
        super(message);
    }

    public AuthenticationException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
