package com.aspose.email;

/**
Contains options enabling users to specify various transformation processes of MSG/EML messages
*/
public class MailConversionOptions 
{
	/**
	Specify is all messages with encoding different from MessageFormat.Unicode must be converted to TNEF format
	*/
	private boolean convertAsTnef;
	
	public final boolean getConvertAsTnef() 
	{
		return convertAsTnef;
	}
	
	public final void setConvertAsTnef(boolean value) 
	{
		convertAsTnef = value;
	}
	
	/**
	Specify is all embedded messages MUST be saved in the same format as parent message
	*/
	private boolean preserveEmbeddedMessageFormat;
	
	public final boolean getPreserveEmbeddedMessageFormat() 
	{
		return preserveEmbeddedMessageFormat;
	}
	
	public final void setPreserveEmbeddedMessageFormat(boolean value) 
	{
		preserveEmbeddedMessageFormat = value;
	}
	
	/**
	Specify is all invalid email addresses MUST be preserved in the original form
	*/
	private boolean keepOriginalEmailAddresses;
	
	public final boolean getKeepOriginalEmailAddresses() 
	{
		return keepOriginalEmailAddresses;
	}
	
	public final void setKeepOriginalEmailAddresses(boolean value) 
	{
		keepOriginalEmailAddresses = value;
	}
}
