package com.aspose.email.system.exceptions;

/**
 * Thrown when a string is not in the expected format.
 */
public class FormatException extends Exception {
    public FormatException() {
        super();
    }

    public FormatException(String message) {
        super(message);
    }

    public FormatException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
