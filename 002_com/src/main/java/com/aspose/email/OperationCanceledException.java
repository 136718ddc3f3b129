package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * The exception that is thrown when an operation has been canceled.
 */
public class OperationCanceledException extends AsposeException {
    /**
     * Initializes a new instance of the OperationCanceledException class.
     */
    public OperationCanceledException() {
        super("Operation has been canceled");
    }

    /**
     * Initializes a new instance of the OperationCanceledException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public OperationCanceledException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the OperationCanceledException class with a specified formatted string error message.
     *
     * @param format     The formatted string message that describes the error.
     * @param parameters The array of objects to format.
     */
    public OperationCanceledException(String format, Object... parameters) {
        this(StringUtils.format(format, parameters));
    }

    /**
     * Initializes a new instance of the OperationCanceledException class with a specified error message and
     * a reference to the inner exception that is the cause of this exception.
     *
     * @param message   The error message that explains the reason for the exception.
     * @param innerException The exception that is the cause of the current exception, or a null reference
     *                  if no inner exception is specified.
     */
    public OperationCanceledException(String message, com.aspose.email.system.exceptions.Exception innerException) {
        super(message, innerException);
    }
}
