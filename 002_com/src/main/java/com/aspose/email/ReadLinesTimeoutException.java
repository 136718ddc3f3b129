package com.aspose.email;

/**
  Exception occurs when Readlines time out occurs.
*/
public class ReadLinesTimeoutException extends AsposeException
{
	/**
	  Initializes a new instance of the ReadLinesTimeoutException class.
	*/
	public ReadLinesTimeoutException()
	{
	}
	
	/**
	  Initializes a new instance of the ReadLinesTimeoutException class.
	  
	  @param message Message about occurred exception.
	*/
	public ReadLinesTimeoutException(String message)
	{
		super(message);
	}
	
	/**
	  Initializes a new instance of the ReadLinesTimeoutException class.
	  
	  @param message Message about occurred exception.
	  @param inner Inner exception.
	*/
	public ReadLinesTimeoutException(String message, Throwable inner)
	{
		super(message, inner);
	}
	
	
	
}
