package com.aspose.email;

/**
 * An error answered by, or met while reading the answer of, the metering service.
 */
class ApiException extends RuntimeException
{
    private final int errorCode;

    ApiException(int errorCode, String[] arguments, String message, Throwable cause)
    {
        super(message, cause);
        this.errorCode = errorCode;
    }

    int getErrorCode()
    {
        return errorCode;
    }
}
