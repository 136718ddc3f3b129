/*
 * Exception for Google service errors that carries an integer error code, which stays zero when
 * none is given.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

public class GoogleClientException extends com.aspose.email.AsposeException
{
    private int errorCode;

    public GoogleClientException(String message) {
        this(0, message);
    }

    /**
     * A code above zero is formatted together with the message; zero or less, which the
     * one-argument constructor passes, uses a message-only pattern.
     */
    GoogleClientException(int errorCode, String message) {
        this.errorCode = errorCode;
        this.setMessage((this.getErrorCode() > 0) ? StringUtils.format(StringDecoder.decode(new byte[]{}),
                this.getErrorCode(), message) : StringUtils.format(StringDecoder.decode(new byte[]{}), message));
    }

    public GoogleClientException() {
    }

    public GoogleClientException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public GoogleClientException(Throwable innerException) {
        super(innerException);
    }

    public final int getErrorCode() {
        return errorCode;
    }

}
