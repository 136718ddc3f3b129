package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * The exception is thrown on IMAP server errors
 */
public class ImapException extends AsposeException
{
	private int statusCode = ImapStatusCode.NotDefined;

	public ImapException()
	{
		super();
	}

	public ImapException(String message)
	{
		super(message);
	}

	public ImapException(String format, Object... args)
	{
		this(StringUtils.format(format, args));
	}

	public ImapException(String message, Throwable inner)
	{
		super(message, inner);
	}

	/**
	 * @param statusCode The {@link ImapStatusCode} of the server response.
	 * @param response The text of the server response.
	 */
	public ImapException(int statusCode, String response)
	{
		super(response);
		this.statusCode = statusCode;
	}

	/**
	 * Gets the {@link ImapStatusCode} of the server response.
	 */
	public final int getStatusCode()
	{
		return statusCode;
	}
}
