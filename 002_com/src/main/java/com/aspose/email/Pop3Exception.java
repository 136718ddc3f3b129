/*
 * Exception for POP3 server errors that carries an integer status code defaulting to 2. The int
 * constructor picks its message through getStatusMessage, while the message constructors keep the
 * default code.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * The exception is thrown on POP3 server errors
 * 
 */
public class Pop3Exception extends AsposeException
{
	private int statusCode = 2;

	static String getStatusMessage(int statusCode)
	{
		// Code 2 has its own message, and all other codes share the default one.
		switch (statusCode)
		{
			case 2:
				return StringDecoder.decode(new byte[] {});
			default:
				return StringDecoder.decode(new byte[] {});
		}
	}

	Pop3Exception(int errorCode)
	{
		super(getStatusMessage(errorCode));
		this.statusCode = errorCode;
	}

	public Pop3Exception()
	{
		this(2);
	}

	public Pop3Exception(String message)
	{
		super(message);
	}

	public Pop3Exception(String format, Object... args)
	{
		this(StringUtils.format(format, args));
	}

	public Pop3Exception(String message, RuntimeException inner)
	{
		super(message, inner);
	}

}
