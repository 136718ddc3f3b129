/*
 * Exception for an invalid enumeration value, taking a message, a format with arguments, or a
 * cause from the library's own system Exception type.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * The exception thrown when an invalid enumeration value is passed to a method.
 */
public class AsposeInvalidEnumArgumentException extends AsposeException {

    public AsposeInvalidEnumArgumentException() {
    }

    public AsposeInvalidEnumArgumentException(String message) {
        super(message);
    }

    public AsposeInvalidEnumArgumentException(String format, Object... args) {
        super(StringUtils.format(format, args));
    }

    /**
     * Accepts only the library's system Exception as a cause, not any Throwable.
     */
    public AsposeInvalidEnumArgumentException(String message, com.aspose.email.system.exceptions.Exception inner) {
        super(message, inner);
    }

    /**
     * A null cause yields a null message.
     */
    public AsposeInvalidEnumArgumentException(com.aspose.email.system.exceptions.Exception inner) {
        super(inner == null ? null : inner.getMessage(), inner);
    }
}
