package com.aspose.email;

/** 
 Represents a recurrence that repeats every given number of months, either on a day of the month
 or on a day of the week at a position in the month (e.g. the second Tuesday).
 
*/
public final class MonthlyRecurrencePattern extends RecurrencePattern
{
	private int startOffset;
	private int startDay = -1;
	private int startPosition = -1;

	/** 
	 Initializes a new instance without an end.
	
	*/
	public MonthlyRecurrencePattern()
	{
	}

	/** 
	 The day of the month (1-31) the recurrence falls on; 0 when it is set by day of week.
	
	*/
	public final int getStartOffset()
	{
		return startOffset;
	}

	public final void setStartOffset(int value)
	{
		startOffset = value;
	}

	/** 
	 The day of the week the recurrence falls on (1 Monday ... 7 Sunday; 8 day, 9 weekday, 10 weekend day), -1 when none.
	
	*/
	public final int getStartDay()
	{
		return startDay;
	}

	public final void setStartDay(int value)
	{
		startDay = value;
	}

	final int readStartDay()
	{
		return startDay;
	}

	/** 
	 The position of the start day in the month (1 first ... 4 fourth, 5 last), -1 when none.
	
	*/
	public final int getStartPosition()
	{
		return startPosition;
	}

	public final void setStartPosition(int value)
	{
		startPosition = value;
	}
}
