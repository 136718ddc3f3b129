/*
 * Exception for invalid arguments, built from a plain message, a format string with arguments, a
 * message with a cause, or a cause alone.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

public class AsposeArgumentException extends AsposeException {

    public AsposeArgumentException() {
    }

    public AsposeArgumentException(String message) {
        super(message);
    }

    /**
     * Formats the single argument into the message before handing it to the parent.
     */
    public AsposeArgumentException(String format, String argument) {
        super(StringUtils.format(format, new Object[] { argument }));
    }

    public AsposeArgumentException(String format, Object... args) {
        super(StringUtils.format(format, args));
    }

    public AsposeArgumentException(String message, Throwable inner) {
        super(message, inner);
    }

    /**
     * Takes its message from the cause, or null when the cause is null.
     */
    public AsposeArgumentException(Throwable inner) {
        super(inner == null ? null : inner.getMessage(), inner);
    }
}
