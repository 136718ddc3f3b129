package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

/** 
 Represents the timeline used for sending an event reminder.
*/
public class ReminderTrigger
{
	/** 
	 Gets or sets the ReminderDuration instance specifying reminder offset.
	*/

	private ReminderDuration duration;
	private DateTime dateTime = DateTime.MinValue.Clone();
	private int related = 0;
	public final ReminderDuration getDuration()
	{
		return duration;
	}
	public final void setDuration(ReminderDuration value)
	{
		duration = value;

		if (duration != null)
		{
			DateTime.MinValue.CloneTo(dateTime);
		}
	}

	/** 
	 Gets or sets the date when the alarm will be triggered.
	*/
	public final Date getDateTime()
	{
		return DateTime.toJava(getTime());
	}

	DateTime getTime()
	{
		return dateTime;
	}

	public final void setDateTime(Date value)
	{
		assignDateTime(DateTime.fromJava(value));

	}

	void assignDateTime(DateTime value)
	{
		value.CloneTo(dateTime);
		if (DateTime.op_Inequality(dateTime, DateTime.MinValue))
		{
			// we have trigger by time, drop any previous values for duration
			duration = null;
		}
	}

	/** 
	 Gets or sets the value of integer representing the related value of reminder trigger.
	*/
	public final int getRelated()
	{
		return related;
	}
	public final void setRelated(int value)
	{
		related = value;
	}

	/** 
	 Default constructor
	*/
	private ReminderTrigger()
	{
	}

	/** 
	 Initializes a new instance of the ReminderTrigger class.
	 
	 @param trigger The reference to internal trigger record.
	*/
	ReminderTrigger(ParsedValue trigger)
	{
		Preconditions.requireNonNull(trigger, EncodedStrings.decode(new byte[]{}));

		// determine stamp of the record, duration takes precedence
		if (trigger.getParsed() != null)
		{
			duration = new ReminderDuration(trigger.getParsed());
			related = ReminderRelated.Start;
		}
		else
		{
			trigger.getAddress().getDateTime().CloneTo(dateTime);
		}
	}

	/** 
	 Initializes a new instance of the ReminderTrigger class.
	 
	 @param dateTime The time when the reminder will be triggered.
	*/
	public ReminderTrigger(Date dateTime)
	{
		this(DateTime.fromJava(dateTime));
	}

	/** 
	 Initializes a new instance of the ReminderTrigger class.
	 
	 @param dateTime The time when the reminder will be triggered.
	*/
	ReminderTrigger(DateTime dateTime)
	{
		dateTime.CloneTo(this.dateTime);
	}

	/** 
	 Initializes a new instance of the ReminderTrigger class.
	 
	 @param duration The ReminderDuration instance specifying reminder offset.
	 @param related The value of integer enum representing the related value of reminder trigger.
	*/
	public ReminderTrigger(ReminderDuration duration, int related)
	{
		this.duration = duration;
		this.related = related;
	}

	/** 
	 Converts current ReminderTrigger instance to internal trigger record.
	 
	 @return Instance of trigger record.
	*/
	final ParsedValue toTrigger()
	{
		ParsedValue result = new ParsedValue();

		if (this.duration != null)
		{
			result.setParsed(this.duration.toComponents());
			// set the relation
			if (related == ReminderRelated.Start)
			{
				result.getParameters().setValueType(ConstantStringProperty.primaryProperty);
			}
			else
			{
				result.getParameters().setValueType(ConstantStringProperty.secondaryProperty);
			}
		}
		else if (DateTime.op_Inequality(dateTime, DateTime.MinValue))
		{
			// store time in UTC
			DateTimeProperty dt = new DateTimeProperty(dateTime.toUniversalTime().Clone(), true);
			result = new ParsedValue(dt);
		}
		else
		{
			throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
		}

		return result;
	}
}
