/*
 * Argument exception for null arguments; each constructor formats or copies its message here and
 * passes it to the matching AsposeArgumentException constructor.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

public class AsposeArgumentNullException extends AsposeArgumentException {

    public AsposeArgumentNullException() {
    }

    public AsposeArgumentNullException(String message) {
        super(message);
    }

    public AsposeArgumentNullException(String format, String argument) {
        super(StringUtils.format(format, new Object[] { argument }));
    }

    /**
     * Formats here and passes only the finished text, so the parent's single-String constructor is
     * chosen and no second formatting occurs.
     */
    public AsposeArgumentNullException(String format, Object... args) {
        super(StringUtils.format(format, args));
    }

    public AsposeArgumentNullException(String message, Throwable inner) {
        super(message, inner);
    }

    /**
     * A null cause gives a null message and no cause.
     */
    public AsposeArgumentNullException(Throwable inner) {
        super(inner == null ? null : inner.getMessage(), inner);
    }
}
