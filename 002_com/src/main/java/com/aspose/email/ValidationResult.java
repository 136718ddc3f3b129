package com.aspose.email;

/**
 * The outcome of validating a mail address: a result code (0 when valid) and a message.
 */
public class ValidationResult
{
	private final int returnCode;
	private final String message;

	ValidationResult(int returnCode, String message)
	{
		this.returnCode = returnCode;
		this.message = message;
	}

	/**
	 Gets the result code; 0 when the address is valid.
	*/
	public final int getReturnCode()
	{
		return returnCode;
	}

	/**
	 Gets the message that explains the result.
	*/
	public final String getMessage()
	{
		return message;
	}
}
