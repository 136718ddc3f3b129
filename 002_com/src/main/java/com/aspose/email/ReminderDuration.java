package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/** 
 Represents the day-time duration used for reminder trigger.
*/
public class ReminderDuration
{
	private TimeSpan timeSpan = new TimeSpan();
	/** 
	 Gets the duration, measured in milliseconds.
	*/
	public final double getDuration()
	{
		return TimeSpan.toMilliseconds(getTimeSpan());
	}

	/** 
	 Gets the underlying time span.
	*/

	TimeSpan getTimeSpan()
	{
		return timeSpan;
	}

	/** 
	 Initializes a new instance of the ReminderDuration class based on the specified number of milliseconds.
	 
	 @param duration The interval of time in milliseconds
	*/
	public ReminderDuration(double duration)
	{
		this(TimeSpan.fromMilliseconds(duration));
	}

	/** 
	 Initializes a new instance of the ReminderDuration class based on the time span.
	 
	 @param timeSpan The time span.
	*/
	ReminderDuration(TimeSpan timeSpan)
	{
		timeSpan.CloneTo(this.timeSpan);
	}

	/** 
	 Initializes a new instance of the ReminderDuration class based on the specified duration components.
	 
	 @param duration The duration components.
	*/
	ReminderDuration(Duration2 duration)
	{
		Preconditions.requireNonNull(duration, EncodedStrings.decode(new byte[]{}));

		if (duration.getWeeks() != 0)
		{
			this.timeSpan = (new TimeSpan(duration.getWeeks() * 7, 0, 0, 0));
		}
		else
		{
			this.timeSpan = (new TimeSpan(duration.getDays(), duration.getHours(), duration.getMinutes(), duration.getSeconds()));
		}
	}

	/** 
	 Converts current ReminderDuration instance to internal duration components.
	 
	 @return Instance of duration components.
	*/
	final Duration2 toComponents()
	{
		int days = timeSpan.getDays();
		int hours = timeSpan.getHours();
		int mins = timeSpan.getMinutes();
		int sec = timeSpan.getSeconds();

		return new Duration2(days, hours, mins, sec);
	}
}
