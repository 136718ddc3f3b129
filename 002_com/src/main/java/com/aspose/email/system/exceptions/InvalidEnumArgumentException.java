package com.aspose.email.system.exceptions;

/**
 * Thrown when an invalid value of an enumeration is passed.
 */
public class InvalidEnumArgumentException extends ArgumentException {
    public InvalidEnumArgumentException() {
        super("The value of argument is invalid for Enum type.");
    }

    public InvalidEnumArgumentException(String message) {
        super(message);
    }
}
