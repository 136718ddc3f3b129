/*
 * Holds the calendar and event color maps together with an updated timestamp. Public methods
 * exchange java.util.Date, while internal ones work on the library's DateTime. Both maps are
 * created once, filled by the constructor and handed out directly, so callers edit the stored
 * entries in place.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

/** 
 <p>Provides colors information</p>
*/
public class ColorsInfo
{
	/**
	 * A fixed kind string exposed for callers; nothing in this class reads it.
	 */
	public static final String KIND = StringDecoder.decode(new byte[] { (byte)49,(byte)46,(byte)87,(byte)102,(byte)167,(byte)116,(byte)45,(byte)83,(byte)71,(byte)242,(byte)124,(byte)17,(byte)89,(byte)34,(byte)156 });
	/**
	 * New values are written into this object with CloneTo. The field is never reassigned after it
	 * is initialized.
	 */
	private DateTime updated = new DateTime();
	/**
	 * Final and returned by getCalendar, so the caller's changes go into this same dictionary.
	 */
	private final Dictionary<String, Colors> calendarColors = new Dictionary<String, Colors>();
	private final Dictionary<String, Colors> eventColors = new Dictionary<String, Colors>();

	/** 
	 Initializes a new instance of the ColorsInfo class.
	*/
	public ColorsInfo()
	{
	}

	/** 
	 Initializes a new instance of the ColorsInfo class.
	*/
	public ColorsInfo(java.util.Date updated, Dictionary<String, Colors> calendar, Dictionary<String, Colors> evnt)
	{
		this(com.aspose.email.system.DateTime.fromJava(updated), calendar, evnt);
	}

	/**
	 * A null calendar or event dictionary just leaves that map empty. Entries are added one pair
	 * at a time, not by keeping the caller's dictionary.
	 */
	ColorsInfo(DateTime updated, Dictionary<String, Colors> calendar, Dictionary<String, Colors> evnt)
	{
		updated.CloneTo(this.updated);
		if (calendar != null)
		{
			for (KeyValuePair<String, Colors> pair : calendar)
			{
				this.calendarColors.addItem(pair.getKey(), pair.getValue());
			}
		}

		if (evnt != null)
		{
			for (KeyValuePair<String, Colors> pair : evnt)
			{
				this.eventColors.addItem(pair.getKey(), pair.getValue());
			}
		}
	}

	public final java.util.Date getUpdated()
	{
		// Converts the stored DateTime to a new java.util.Date on every call.
		return com.aspose.email.system.DateTime.toJava(getUpdatedDateTime());
	}
	DateTime getUpdatedDateTime()
	{
		return updated;
	}
	public final void setUpdated(java.util.Date value)
	{
		setUpdatedDateTime(com.aspose.email.system.DateTime.fromJava(value));
	}
	void setUpdatedDateTime(DateTime value)
	{
		value.CloneTo(this.updated);
	}

	/** 
	 Gets colors which are used for the calendar.
	*/
	public final Dictionary<String, Colors> getCalendar()
	{
		return calendarColors;
	}

	/** 
	 Gets colors which are used for the Event.
	*/
	public final Dictionary<String, Colors> getEvent()
	{
		return eventColors;
	}
}
