package com.aspose.email.system.exceptions;

/**
 * Thrown when a key is not in a collection.
 */
public class KeyNotFoundException extends Exception {
    public KeyNotFoundException() {
        super();
    }

    public KeyNotFoundException(String message) {
        super(message);
    }

    public KeyNotFoundException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
