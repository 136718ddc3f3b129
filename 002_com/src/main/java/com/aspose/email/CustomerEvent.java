package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * An event of a contact (birthday, anniversary, ...) with its date.
 */
public class CustomerEvent
{
	private EventCategory category; //category of the event (birthday, anniversary, custom)
	private DateTime date = DateTime.MinValue.Clone(); //the date of the event
	private boolean prefered; //whether the event is the preference for its category. Only one event can be set as the preference.

	/**
	 * Gets or sets whether the event is the preferred one of its category.
	 */
	public final boolean getPrefered()
	{
		return prefered;
	}

	public final void setPrefered(boolean value)
	{
		prefered = value;
	}

	/**
	 * Gets or sets the category of the event.
	 */
	public final EventCategory getCategory()
	{
		return category;
	}

	public final void setCategory(EventCategory value)
	{
		category = value;
	}

	/**
	 * Gets or sets the date of the event.
	 */
	final DateTime getEventDate()
	{
		return date;
	}

	final DateTime getInternalDate()
	{
		return date;
	}

	final void setEventDate(DateTime value)
	{
		value.CloneTo(date);
	}
}
