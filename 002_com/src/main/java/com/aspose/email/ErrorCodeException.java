/*
 * Exception that carries an error code and a position alongside the message, with an optional
 * extra detail value.
 */
package com.aspose.email;

class ErrorCodeException extends AsposeException
{
    private final int errorCode; 

    private final int position;

    public ErrorCodeException(String message, int errCode, int pos)
    {
        super(message);

        errorCode = errCode;
        position = pos;
    }

    public ErrorCodeException(String message, int errCode, int pos, int sending)
    {
        super(message);
        
        errorCode = errCode;
        position = pos;
        detail = sending;
    }
    
    /**
     * Stays 0 when the three-argument constructor is used.
     */
    private int detail;
}
