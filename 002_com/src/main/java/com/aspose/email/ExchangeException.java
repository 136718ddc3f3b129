package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Represents exchange related errors.
 * 
 */
public class ExchangeException extends AsposeException {
    /**
     * Initializes a new instance of ExchangeException class.
     * 
     */
    public ExchangeException() {
        super();
    }

    /**
     * Initializes a new instance of ExchangeException class with error message.
     * 
     * @param message Error message.
     */
    public ExchangeException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of ExchangeException class with formatted error 
     * message.
     * 
     * @param format A string containing zero or more format items.
     * @param parameters An Object array containing zero or more objects to format.
     */
    public ExchangeException(String format, Object...parameters) {
        this(StringUtils.format(format, parameters));
    }

    /**
     * Initializes a new instance of ExchangeException class with specified error
     * message and a reference to the inner exception that is the cause of this 
     * exception.
     * 
     * @param message The error message.
     * @param innerException The inner exception.
     */
    public ExchangeException(String message, Throwable innerException) {
        super(message, innerException);
    }

}
