package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 Represents the class that is used to report the SSPI exception that occurs during server API request.
*/
public class SSPIException extends AsposeException
{
	/**
	 Create an instance of <see cref="SSPIException"/> without message and error code set.
	*/
	public SSPIException()
	{
	}

	/**
	 Create an instance of <see cref="SSPIException"/> with specified message.

	 @param message The error message that explains the reason for the exception.
	*/
	public SSPIException(String message)
	{
		this(0, message);
	}

	/**
	 Initializes a new instance of the <see cref="SSPIException"/> class
	 with a specified error message and exception that is the cause of this exception.

	 @param message The message that describes the error.
	 @param innerException The exception that is the cause of the current exception,
	 or null if no inner exception is specified.
	*/
	public SSPIException(String message, com.aspose.email.system.exceptions.Exception innerException)
	{
		super(message, innerException);
	}

	/**
	 Initializes a new instance of the <see cref="SSPIException"/> class
	 with a specified exception that is the cause of this exception.

	 @param innerException The exception that is the cause of the current exception,
	 or null if no inner exception is specified.
	*/
	public SSPIException(com.aspose.email.system.exceptions.Exception innerException)
	{
		super(innerException);
	}

	public SSPIException(String format, Object ... parameters)
	{
		super(StringUtils.format(format, parameters));
	}

	SSPIException(int errorCode, String message)
	{
		super(errorCode != 0
			? StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(errorCode), message})
			: StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{message}));

		_errorCode = errorCode;
	}

	/**
	 Returns the response code returned by server. May be 0 if the exception is initialized
	 from another exception and does not contain any error code.
	*/
	public final int getErrorCode()
	{
		return _errorCode;
	}

	private int _errorCode;
}
