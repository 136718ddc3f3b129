package com.aspose.email;

/** 
 Represents a recurrence that repeats every given number of days.
 
*/
public final class DailyRecurrencePattern extends RecurrencePattern
{
	/** 
	 Initializes a new instance that ends after the given number of occurrences.
	
	 @param occurs Number of occurrences.
	*/
	public DailyRecurrencePattern(int occurs)
	{
		super(occurs);
	}
}
