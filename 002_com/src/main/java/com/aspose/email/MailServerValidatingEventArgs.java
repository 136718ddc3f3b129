package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 *  Event arguments class which is utilized to obtain the mail exchange server of the mail address which has to be validated.
 */
public class MailServerValidatingEventArgs extends EventArgs 
{
	private final String mailServer;
	private boolean skip;
	private ValidationResult result;

	/**
	 * Creates event arguments for the given mail exchange server of the mail address
	 * @param mailServer MailServer that is being validated
	 */
	public MailServerValidatingEventArgs(String mailServer)
	{
		this.mailServer = mailServer;
	}

	/** 
	 Get the mail exchange server of the mail address on which validating is being performed
	*/
	public final String getMailServer()
	{
		return this.mailServer;
	}

	/** 
	 Gets and sets if validating should be skipped or not
	*/
	public final boolean getSkip()
	{
		return skip;
	}

	public final void setSkip(boolean value)
	{
		skip = value;
	}

	/** 
	 Gets and sets the result of the validation i.e. if it is Valid or Invalid
	*/
	public final ValidationResult getResult()
	{
		return result;
	}

	public final void setResult(ValidationResult value)
	{
		result = value;
	}
}
