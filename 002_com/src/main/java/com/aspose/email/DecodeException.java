/*
 * An AsposeException subtype built from a message alone, with no state of its own.
 */
package com.aspose.email;

class DecodeException extends AsposeException
{
    public DecodeException(String message)
    {
        super(message);
    }
}
