/*
 * Exception type for invalid data, taking a message, a format with arguments, a message with a
 * cause, or a cause alone.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Exception for invalid data.
 */
public class AsposeInvalidDataException extends AsposeException {

    public AsposeInvalidDataException() {
    }

    public AsposeInvalidDataException(String message) {
        super(message);
    }

    /**
     * Formats first, then chains to the single-message constructor.
     */
    public AsposeInvalidDataException(String format, Object... args) {
        this(StringUtils.format(format, args));
    }

    public AsposeInvalidDataException(String message, Throwable inner) {
        super(message, inner);
    }

    /**
     * Copies the cause's message, or null when the cause is null.
     */
    public AsposeInvalidDataException(Throwable inner) {
        super(inner == null ? null : inner.getMessage(), inner);
    }
}
