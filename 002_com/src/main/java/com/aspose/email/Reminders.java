package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * Represents the definition of reminders for various types of messages
 * action methods.
 */
public class Reminders
{
	/**
	 * Indicates that initially, the default values from user calendar settings
	   are used. This includes reminders for new invitations, update of meetings,
	   invitations from other users.
	 * 
	 */
	private boolean useDefault;
	/**
	 * A collection containing key/value pairs of Integer and Integer.
	   Value of Key property indicates type of message: action, or event.
	   Value of Value property represents advance notice time in milliseconds.
	 * 
	 */
	private KeyValuePair<Integer, Integer>[] overrides = new KeyValuePair[0];

	/**
	 * Indicates that initially, the default values from user calendar settings
	   are used. This includes reminders for new invitations, update of meetings,
	   invitations from other users.
	 * 
	 */
	public final boolean getUseDefault()
	{ 
		return this.useDefault; 
	}
	public final void setUseDefault(boolean value)
	{
		this.useDefault = value;
	}

	/**
	 * A collection containing key/value pairs of Integer and Integer.
	   Value of Key property indicates type of message: action, or event.
	   Value of Value property represents advance notice time in milliseconds.
	 * 
	 */
	public final KeyValuePair<Integer, Integer>[] getOverrides()
	{ 
		return this.overrides; 
	}
	public final void setOverrides(KeyValuePair<Integer, Integer>[] value)
	{
		this.overrides = value;
	}
}
