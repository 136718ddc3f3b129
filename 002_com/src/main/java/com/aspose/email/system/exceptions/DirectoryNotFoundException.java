package com.aspose.email.system.exceptions;

/**
 * Thrown when a directory cannot be found.
 */
public class DirectoryNotFoundException extends IOException {
    public DirectoryNotFoundException() {
        super();
    }

    public DirectoryNotFoundException(String message) {
        super(message);
    }

    public DirectoryNotFoundException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
