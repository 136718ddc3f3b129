package com.aspose.email.system.exceptions;

/**
 * Thrown when a socket error occurs; the error code is a Windows Sockets code.
 */
public class SocketException extends Win32Exception {
    public SocketException(int errorCode) {
        super(errorCode, "A socket error occurred (" + errorCode + ").");
    }

    public SocketException(int errorCode, String message) {
        super(errorCode, message);
    }

    public int getErrorCode() {
        return getNativeErrorCode();
    }
}
