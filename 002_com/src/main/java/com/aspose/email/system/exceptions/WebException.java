package com.aspose.email.system.exceptions;

/**
 * Thrown when a web request fails; carries the status (a WebExceptionStatus value) and the response, if any.
 */
public class WebException extends InvalidOperationException {
    private final int status;
    private final Object response;

    public WebException(String message, Throwable innerException, int status, Object response) {
        super(message, innerException);
        this.status = status;
        this.response = response;
    }

    public int getStatus() {
        return status;
    }

    public Object getResponse() {
        return response;
    }
}
