package com.aspose.email;

/**
 * An item of an answer: its code, its text and the error it carries, if any.
 */
class ErrorInfo
{
	private final int code;
	private final String text;
	private final RuntimeException error;

	ErrorInfo(int code, String text, RuntimeException error)
	{
		this.code = code;
		this.text = text;
		this.error = error;
	}
}
