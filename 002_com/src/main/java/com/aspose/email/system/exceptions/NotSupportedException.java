package com.aspose.email.system.exceptions;

/**
 * Thrown when an operation is not supported.
 */
public class NotSupportedException extends Exception {
    public NotSupportedException() {
        super();
    }

    public NotSupportedException(String message) {
        super(message);
    }

    public NotSupportedException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
