package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Timeout exception.
 * 
 * 
 */

public class TimeoutException extends AsposeException {
    /**
     * Initializes a new instance of the {@link TimeoutException} class with a
     * specified error message.
     * 
     * 
     * @param message The message that describes the error.
     */
    public TimeoutException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link TimeoutException} class with a
     * specified error message.
     * 
     * 
     * @param format Composite format string.
     * @param args Format arguments.
     */
    public TimeoutException(String format, Object... args) {
        super(StringUtils.format(format, args));
    }

    /**
     * Initializes a new instance of the {@link TimeoutException} class with a
     * specified error message.
     * 
     * 
     * @param format Composite format string.
     * @param timeoutValue Timeout value.
     */
    public TimeoutException(String format, int timeoutValue) {
        super(StringUtils.format(format, new Object[]{timeoutValue}));
    }

    /**
     * Initializes a new instance of the {@link TimeoutException} class with a
     * specified error message.
     * 
     * 
     * @param format Composite format string.
     * @param operation The operation that reached timeout.
     * @param timeoutValue Timeout value.
     */
    public TimeoutException(String format, String operation, int timeoutValue) {
        super(StringUtils.format(format, new Object[]{operation, timeoutValue}));
    }

    /**
     * Initializes a new instance of the {@link TimeoutException} class with a
     * default error message.
     * 
     * 
     */
    public TimeoutException() {
        this("The operation terminated. Timeout has been reached.");
    }
}
