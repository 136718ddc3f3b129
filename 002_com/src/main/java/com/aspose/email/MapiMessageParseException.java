package com.aspose.email;

/** 
 Represents error that occurs during MapiMessage parsing.
*/
public class MapiMessageParseException extends com.aspose.email.system.exceptions.Exception
{
    /** 
     Initializes a new instance of the MapiMessageParseException class.
    */
    public MapiMessageParseException()
    {
    }

    /** 
     Initializes a new instance of the MapiMessageParseException class with a specified error message.
     
     @param message A String value containing a specified error message.
    */
    public MapiMessageParseException(String message)
    {
        super(message);
    }

    /** 
     Initializes a new instance of the MapiMessageParseException class with a specified error message 
     and a reference to the inner exception that is the cause of this exception.
     
     @param message A String value containing a specified error message.
     @param inner A reference to the inner exception that is the cause of this exception.
    */
    public MapiMessageParseException(String message, Throwable inner)
    {
        super(message, inner);
    }
}
