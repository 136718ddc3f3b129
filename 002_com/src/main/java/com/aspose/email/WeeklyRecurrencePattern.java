package com.aspose.email;

/** 
 Represents a recurrence that repeats on given days of every given number of weeks.
 
*/
public final class WeeklyRecurrencePattern extends RecurrencePattern
{
	private int[] startDays;

	/** 
	 Initializes a new instance that ends after the given number of occurrences.
	
	 @param occurs Number of occurrences.
	*/
	public WeeklyRecurrencePattern(int occurs)
	{
		super(occurs);
	}

	/** 
	 The days of the week the recurrence falls on (1 Monday ... 7 Sunday; 8 day, 9 weekday, 10 weekend day).
	
	*/
	public final int[] getStartDays()
	{
		return startDays;
	}

	public final void setStartDays(int[] value)
	{
		startDays = value;
	}
}
