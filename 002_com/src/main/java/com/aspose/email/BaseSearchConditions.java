package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The conditions of a server-side search of messages.
 */
public abstract class BaseSearchConditions
{
	private boolean useUId;
	private String charset;
	private String text;
	private DateTime since;

	/**
	 * Gets whether the results name messages by unique identifier instead of sequence number.
	 */
	public final boolean getUseUId()
	{
		return useUId;
	}

	public final void setUseUId(boolean value)
	{
		useUId = value;
	}

	/**
	 * Gets the charset of the search text.
	 */
	public final String getCharset()
	{
		return charset;
	}

	public final void setCharset(String value)
	{
		charset = value;
	}

	/**
	 * Gets the text the messages contain.
	 */
	public final String getText()
	{
		return text;
	}

	public final void setText(String value)
	{
		text = value;
	}

	/**
	 * Gets the date from which on messages are searched, or null.
	 */
	public final java.util.Date getSince()
	{
		return since == null ? null : DateTime.toJava(since);
	}

	public final void setSince(java.util.Date value)
	{
		since = value == null ? null : DateTime.fromJava(value);
	}

	final DateTime getSinceDate()
	{
		return since;
	}
}
