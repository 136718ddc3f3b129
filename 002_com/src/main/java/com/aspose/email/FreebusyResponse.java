package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The answer to a {@link FreebusyQuery}: the busy times of each calendar.
 */
public class FreebusyResponse
{
	private String timeMin;
	private String timeMax;
	private final List<FreebusyCalendarInfo> calendars = new List<FreebusyCalendarInfo>();

	/**
	 * Gets the start of the span, as the server wrote it (RFC 3339).
	 */
	public final String getTimeMin()
	{
		return timeMin;
	}

	final void setTimeMin(String value)
	{
		timeMin = value;
	}

	/**
	 * Gets the end of the span, as the server wrote it (RFC 3339).
	 */
	public final String getTimeMax()
	{
		return timeMax;
	}

	final void setTimeMax(String value)
	{
		timeMax = value;
	}

	public final List<FreebusyCalendarInfo> getCalendars()
	{
		return calendars;
	}
}
