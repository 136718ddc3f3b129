package com.aspose.email.system.exceptions;

/**
 * Thrown when a worker is aborted.
 */
public class ThreadAbortException extends Exception {
    public ThreadAbortException() {
        super();
    }

    public ThreadAbortException(String message) {
        super(message);
    }

    public ThreadAbortException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
