/*
 * Exception for an error reply from a server, carrying an optional numeric error code beside a
 * formatted message.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

public class AsposeBadServerResponceException extends AsposeException {

    /**
     * Delegates with code 0, so the message is formatted without a code.
     */
    public AsposeBadServerResponceException(String message) {
        this(0, message);
    }

    /**
     * A non-zero code is formatted into the message together with the text; zero selects a format
     * with the text only, so zero means no code.
     */
    AsposeBadServerResponceException(int errorCode, String message) {
        super((errorCode != 0) ?
            StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(errorCode), message }) :
            StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { message })
            );
        this.errorCode = errorCode;
    }

    public AsposeBadServerResponceException() {
    }

    public AsposeBadServerResponceException(String message, RuntimeException inner) {
        super(message, inner);
    }

    public AsposeBadServerResponceException(RuntimeException inner) {
        super(inner);
    }

    /**
     * Stays 0 for every constructor except the (int, String) one.
     */
    private int errorCode;

    public final int getErrorCode() {
        return errorCode;
    }
}
