package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

/**
 * 
 * Represents the recurrence information of a calendar entry: its recurrence pattern, the time zones
 * the recurrence is written in and the range of its instances.
 * 
 */
public final class MapiCalendarEventRecurrence
{
	final Event<EventHandler> recurrenceChanged = new MapiCalendarEventRecurrence$1(this);

	EventHandler changedHandler;

	private MapiCalendarRecurrencePattern recurrencePattern;

	private MapiCalendarTimeZone timeZoneStruct;

	private MapiCalendarTimeZone appointmentTimeZoneDefinitionRecur;

	private final DateTime recurrenceStart = new DateTime();

	private final DateTime recurrenceEnd = new DateTime();

	/**
	 * Initializes a new instance of the MapiCalendarEventRecurrence class.
	 */
	public MapiCalendarEventRecurrence()
	{
	}

	/**
	 * Reads the recurrence of the calendar entry held by the message.
	 */
	MapiCalendarEventRecurrence(MapiMessageItemBase msg)
	{
		// the recurrence pattern blob
		byte[] data = msg.tryGetPropertyData(msg.findNamedPropertyTagById(33302));
		if (data != null)
		{
			this.recurrencePattern = MapiCalendarRecurrencePatternFactory.fromBytes(data);
		}

		// the time zone of the recurrence, as one rule
		data = msg.tryGetPropertyData(msg.findNamedPropertyTagById(33331));
		if (data != null)
		{
			this.timeZoneStruct = MapiCalendarTimeZone.fromInfoBytes(data);
		}

		// the time zone definition of the recurrence
		data = msg.tryGetPropertyData(msg.findNamedPropertyTagById(33376));
		if (data != null)
		{
			this.appointmentTimeZoneDefinitionRecur = MapiCalendarTimeZone.fromBytes(data);
		}

		// the first and the last instance of the recurrence
		java.util.Date[] value = new java.util.Date[1];
		if (msg.tryGetPropertyDateTime(msg.findNamedPropertyTagById(33333), value))
		{
			DateTime.fromJava(value[0]).CloneTo(this.recurrenceStart);
		}

		if (msg.tryGetPropertyDateTime(msg.findNamedPropertyTagById(33334), value))
		{
			DateTime.fromJava(value[0]).CloneTo(this.recurrenceEnd);
		}
	}

	/**
	 * Gets the recurrence pattern.
	 */
	public final MapiCalendarRecurrencePattern getRecurrencePattern()
	{
		return this.recurrencePattern;
	}

	/**
	 * Sets the recurrence pattern.
	 */
	public final void setRecurrencePattern(MapiCalendarRecurrencePattern value)
	{
		this.recurrencePattern = value;
		this.changedHandler.invoke(this, EventArgs.Empty);
	}

	final MapiCalendarTimeZone getTimeZoneStruct()
	{
		return this.timeZoneStruct;
	}

	final MapiCalendarTimeZone getAppointmentTimeZoneDefinitionRecur()
	{
		return this.appointmentTimeZoneDefinitionRecur;
	}

	final DateTime getRecurrenceStart()
	{
		return this.recurrenceStart;
	}

	final DateTime getRecurrenceEnd()
	{
		return this.recurrenceEnd;
	}

	/**
	 * Writes the recurrence rule into the events of the calendar.
	 */
	final void writeTo(VCalendar calendar)
	{
		if (this.recurrencePattern == null)
		{
			return;
		}

		for (CalendarProperty component : calendar.getComponents())
		{
			if (component instanceof PropertyHolder)
			{
				component.getParameters().addHeader(new RecurrenceProperty(this.recurrencePattern.createRecord()));
			}
		}
	}
}
