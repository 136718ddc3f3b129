package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/**
 * A Rule line of the time zone data: the rule's name, the years it applies in (from, to,
 * and which of them by its type), when in the year it takes effect (the transition rule),
 * the time saved then and the letter of the zone's abbreviation; and where it was read.
 */
class ServerResponse extends TransitionRule
{
	private String subject;
	private int count;
	private int port;
	private int retries;
	private TimeSpan duration = new TimeSpan();
	private String server;
	private String body;
	private int code;

	/**
	 * Gets the name of the rule, which the zones refer to.
	 */
	public final String getSubject()
	{
		return subject;
	}

	final void setSubject(String value)
	{
		subject = value;
	}

	/**
	 * Gets the first year the rule applies in.
	 */
	public final int getCount()
	{
		return count;
	}

	final void setCount(int value)
	{
		count = value;
	}

	/**
	 * Gets the last year the rule applies in.
	 */
	public final int getPort()
	{
		return port;
	}

	final void setPort(int value)
	{
		port = value;
	}

	/**
	 * Sets which of the years the rule applies in (0: every year).
	 */
	final void setRetries(int value)
	{
		retries = value;
	}

	/**
	 * Gets the time added to standard time while the rule is in effect.
	 */
	public final TimeSpan getDuration()
	{
		return duration;
	}

	final void setDuration(TimeSpan value)
	{
		duration = value;
	}

	/**
	 * Sets the letter put in the zone's abbreviation while the rule is in effect.
	 */
	final void setServer(String value)
	{
		server = value;
	}

	/**
	 * Sets the name of the data file the rule was read from.
	 */
	final void setBody(String value)
	{
		body = value;
	}

	/**
	 * Sets the line of the data file the rule was read from.
	 */
	final void setCode(int value)
	{
		code = value;
	}
}
