package com.aspose.email;

/** 
 Represents the calendar event.
*/
public final class ExchangeCalendarEvent
{
	/** 
	 Contains the start date, start time, end date and end time, expressed in Coordinated Universal Time (UTC), of the calendar event.
	*/
	private DateRange privateDuration;
	public final DateRange getDuration()
	{
		return privateDuration;
	}
	final void setDuration(DateRange value)
	{
		privateDuration = value;
	}

	/** 
	 Returns or sets the busyness of the calendar event.
	*/
	private int privateBusyness;
	public final int getBusyness()
	{
		return privateBusyness;
	}
	final void setBusyness(int value)
	{
		privateBusyness = value;
	}

	/** 
	 Returns or sets the subject of the calendar event.
	*/
	private String privateSubject;
	public final String getSubject()
	{
		return privateSubject;
	}
	final void setSubject(String value)
	{
		privateSubject = value;
	}

	/** 
	 Returns or sets the location of the calendar event.
	*/
	private String privateLocation;
	public final String getLocation()
	{
		return privateLocation;
	}
	final void setLocation(String value)
	{
		privateLocation = value;
	}

}
