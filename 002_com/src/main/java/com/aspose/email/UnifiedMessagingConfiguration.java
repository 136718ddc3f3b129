package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Unified Messaging Configuration for a user's mailbox.
 */
public class UnifiedMessagingConfiguration
{
	private boolean umEnabled;
	private String playOnPhoneDialString;
	private boolean playOnPhoneEnabled;

	/**
	 * Initializes a new instance of the class
	 * 
	 * @param umEnabled UM Enable flag.
	 * @param playOnPhoneDialString PlayOnPhoneDialString value.
	 * @param playOnPhoneEnabled PlayOnPhoneEnabled flag.
	 */
	UnifiedMessagingConfiguration(boolean umEnabled, String playOnPhoneDialString, boolean playOnPhoneEnabled)
	{
		this.umEnabled = umEnabled;
		this.playOnPhoneDialString = playOnPhoneDialString;
		this.playOnPhoneEnabled = playOnPhoneEnabled;
	}

	/**
	 * Gets a value indicating whether UM is enabled.
	 * 
	 * @return A value indicating whether UM is enabled.
	 */
	public final boolean getUMEnabled()
	{
		return umEnabled;
	}

	/**
	 * Gets the URL of the UM voice message playlist.
	 * 
	 * @return The URL of the UM voice message playlist.
	 */
	public final String getPlayOnPhoneDialString()
	{
		return playOnPhoneDialString;
	}

	/**
	 * Gets a value indicating whether voice messages can be played from a phone.
	 * 
	 * @return A value indicating whether voice messages can be played from a phone.
	 */
	public final boolean getPlayOnPhoneEnabled()
	{
		return playOnPhoneEnabled;
	}

	@Override
	public String toString()
	{
		return StringUtils.format(zblv.a(new byte[]{}), new Object[] { Boolean.valueOf(getUMEnabled()),
			Boolean.valueOf(getPlayOnPhoneEnabled()), getPlayOnPhoneDialString() });
	}
}
