package com.aspose.email;

/** 
 Represents an error that occurs during conversion.
 
*/
public class FormatNotSupportedException extends AsposeException
{
	/** 
	 Constructor
	 
	*/
	public FormatNotSupportedException()
	{
	}

	
	/** 
	 Constructor
	 
	 @param message message
	*/
	public FormatNotSupportedException(String message)
	{
		super(message);
	}

	
	/** 
	 Constructor
	 
	 @param message message
	 @param innerException inner exception
	*/
	public FormatNotSupportedException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
