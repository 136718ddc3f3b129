package com.aspose.email.system.exceptions;

/**
 * Thrown when a call is not valid for the object's current state.
 */
public class InvalidOperationException extends Exception {
    public InvalidOperationException() {
        super();
    }

    public InvalidOperationException(String message) {
        super(message);
    }

    public InvalidOperationException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
