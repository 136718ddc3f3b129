package com.aspose.email.system.exceptions;

/**
 * Thrown when a URI is not valid.
 */
public class UriFormatException extends FormatException {
    public UriFormatException() {
        super();
    }

    public UriFormatException(String message) {
        super(message);
    }

    public UriFormatException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
