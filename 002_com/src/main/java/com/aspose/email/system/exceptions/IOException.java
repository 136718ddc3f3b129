package com.aspose.email.system.exceptions;

/**
 * Thrown when an input or output operation fails.
 */
public class IOException extends Exception {
    public IOException() {
        super();
    }

    public IOException(String message) {
        super(message);
    }

    public IOException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
