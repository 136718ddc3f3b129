package com.aspose.email.system.exceptions;

/**
 * Thrown when an operation is not implemented.
 */
public class NotImplementedException extends Exception {
    public NotImplementedException() {
        super();
    }

    public NotImplementedException(String message) {
        super(message);
    }

    public NotImplementedException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
