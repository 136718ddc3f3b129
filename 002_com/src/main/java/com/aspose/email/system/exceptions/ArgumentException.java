package com.aspose.email.system.exceptions;

/**
 * Thrown when an argument is not valid.
 */
public class ArgumentException extends Exception {
    private String paramName;

    public ArgumentException() {
        super("Value does not fall within the expected range.");
    }

    public ArgumentException(String message) {
        super(message);
    }

    public ArgumentException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public ArgumentException(String message, String paramName) {
        super(message);
        this.paramName = paramName;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        return paramName == null || paramName.length() == 0 ? message : message + " (Parameter '" + paramName + "')";
    }
}
