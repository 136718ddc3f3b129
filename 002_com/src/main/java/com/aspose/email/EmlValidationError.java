package com.aspose.email;

public final class EmlValidationError
{
	/** 
	 Current line number.
	*/
	private int lineNumber;

	/** 
	 Type of validation error.
	*/
	private int errorType;

	/** 
	 Validation error details.
	*/
	private String errorMessage;

	EmlValidationError()
	{
	}

	EmlValidationError(int eType, int lineNo, String eMessage)
	{
		errorType = eType;
		lineNumber = lineNo;
		errorMessage = eMessage;
	}

	/** 
	 Gets current line number.
	*/
	public final int getLineNumber()
	{
		return lineNumber;
	}

	/** 
	 Gets type of validation error.
	*/
	public final int getErrorType()
	{
		return errorType;
	}

	/** 
	 Gets further validation error details.
	*/
	public final String getErrorMessage()
	{
		return errorMessage;
	}
}
