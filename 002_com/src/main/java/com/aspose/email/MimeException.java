package com.aspose.email;

/**
 * Thrown when MIME data cannot be handled, such as a buffer larger than the MIME reader takes.
 */
public class MimeException extends AsposeException {
    public MimeException() {
        super("The MIME data cannot be handled.");
    }

    public MimeException(String message) {
        super(message);
    }
}
