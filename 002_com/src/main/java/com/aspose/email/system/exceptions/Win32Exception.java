package com.aspose.email.system.exceptions;

/**
 * Thrown for an error code of the operating system or network layer.
 */
public class Win32Exception extends Exception {
    private int nativeErrorCode;

    public Win32Exception(String message) {
        super(message);
    }

    public Win32Exception(String message, Throwable innerException) {
        super(message, innerException);
    }

    public Win32Exception(int error, String message) {
        super(message);
        this.nativeErrorCode = error;
    }

    public int getNativeErrorCode() {
        return nativeErrorCode;
    }
}
