/*
 * A start and end date pair that can be set either from java.util.Date or from DateTime. Each
 * bound is kept in its own DateTime object, and the setters write into that object instead of
 * replacing it.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;

public class Range
{	
	
	/**
	 * Both DateTime objects must exist before anything else runs. The DateTime constructor and the
	 * setters write into them with CloneTo, which would fail on a null field.
	 */
	public Range()
	{
		startTime = new DateTime();
		endTime = new DateTime();
	}
	
	public Range(java.util.Date start, java.util.Date end)
	{
		this(DateTime.fromJava(start), DateTime.fromJava(end));
	}
	 Range(DateTime start, DateTime end)
	{
		// The call to this() creates the two target objects that the next lines fill.
		this();
		start.CloneTo(startTime);
		end.CloneTo(endTime);
	}
	
	public final java.util.Date getStart()
	{
		return DateTime.toJava(getStartDateTime());
	}
	 /**
	  * Returns the internal object itself, so changes made to it by a caller show up in this
	  * range.
	  */
	 DateTime getStartDateTime()
	{
		return startTime;
	}
	private DateTime startTime;
	
	public final void setStart(java.util.Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}
	 void setStartDateTime(DateTime value)
	{
		value.CloneTo(startTime);
	}
	
	public final java.util.Date getEnd()
	{
		return DateTime.toJava(getEndDateTime());
	}
	 DateTime getEndDateTime()
	{
		return endTime;
	}
	private DateTime endTime;
	
	public final void setEnd(java.util.Date value)
	{
		setEndDateTime(DateTime.fromJava(value));
	}
	 void setEndDateTime(DateTime value)
	{
		value.CloneTo(endTime);
	}
	
	@Override
	public String toString()
	{
		// Both bounds are boxed and formatted in order, start first and then end.
		return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.box(startTime), CastHelper.box(endTime)});
	}
	
}
