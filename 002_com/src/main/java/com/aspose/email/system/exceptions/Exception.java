package com.aspose.email.system.exceptions;

import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.TypeInfo;

/**
 * Base of the library's exceptions; unchecked, the inner exception is the cause.
 */
public class Exception extends RuntimeException {
    public Exception() {
        super();
    }

    public Exception(String message) {
        super(message);
    }

    public Exception(String message, Throwable innerException) {
        super(message, innerException);
    }

    public Throwable getInnerException() {
        return getCause();
    }

    public TypeInfo getType() {
        return ObjectComparer.typeOf(this);
    }
}
