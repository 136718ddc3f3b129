package com.aspose.email;

/**
 
	Represents the conference properties.
*/
public class ConferenceProperties
{

    private int allowedConferenceSolutions = 0;

	/**
	 Gets allowed conference solutions.
	*/
	public final int getAllowedConferenceSolutions()
	{
		return allowedConferenceSolutions;
	}
	/**
	 Sets allowed conference solutions.
	*/
	public final void setAllowedConferenceSolutions(int value)
	{
		allowedConferenceSolutions = value;
	}
}
