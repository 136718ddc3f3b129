package com.aspose.email.system.exceptions;

/**
 * Thrown when a null reference is passed where a value is required.
 */
public class ArgumentNullException extends ArgumentException {
    public ArgumentNullException() {
        super("Value cannot be null.");
    }

    public ArgumentNullException(String paramName) {
        super("Value cannot be null.", paramName);
    }

    public ArgumentNullException(String paramName, String message) {
        super(message, paramName);
    }

    public ArgumentNullException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
