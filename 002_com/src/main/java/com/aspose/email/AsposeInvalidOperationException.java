package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * AsposeInvalidOperationException class represents exceptions for the cases when the operation
 * is not valid in current object state.
 */
public class AsposeInvalidOperationException extends AsposeException {

    public AsposeInvalidOperationException() {
    }

    public AsposeInvalidOperationException(String message) {
        super(message);
    }

    public AsposeInvalidOperationException(String format, String parameter) {
        super(StringUtils.format(format, new Object[] { parameter }));
    }

    public AsposeInvalidOperationException(String format, Object... args) {
        this(StringUtils.format(format, args));
    }

    public AsposeInvalidOperationException(String message, Throwable inner) {
        super(message, inner);
    }
}
