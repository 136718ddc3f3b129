package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

/**
 * A free/busy query: the calendars (or groups) and the time span asked about.
 */
public class FreebusyQuery
{
	private final DateTime start = new DateTime();
	private final DateTime end = new DateTime();
	private final List<String> items = new List<String>();
	private String timeZone;
	private Integer groupExpansionMax;
	private Integer calendarExpansionMax;

	public FreebusyQuery(DateTime start, DateTime end)
	{
		start.CloneTo(this.start);
		end.CloneTo(this.end);
	}

	public final DateTime getStart()
	{
		return start.Clone();
	}

	public final DateTime getEnd()
	{
		return end.Clone();
	}

	/**
	 * Gets the identifiers of the calendars and groups to query.
	 */
	public final List<String> getItems()
	{
		return items;
	}

	/**
	 * Gets the time zone of the answer, or null for UTC.
	 */
	public final String getTimeZone()
	{
		return timeZone;
	}

	public final void setTimeZone(String value)
	{
		timeZone = value;
	}

	public final Integer getGroupExpansionMax()
	{
		return groupExpansionMax;
	}

	public final void setGroupExpansionMax(Integer value)
	{
		groupExpansionMax = value;
	}

	public final Integer getCalendarExpansionMax()
	{
		return calendarExpansionMax;
	}

	public final void setCalendarExpansionMax(Integer value)
	{
		calendarExpansionMax = value;
	}
}
