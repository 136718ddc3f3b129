package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 *  Event arguments class which is utilized to obtain the information about the mail which has to be validated for the syntax.
 */
public class SyntaxValidatingEventArgs extends EventArgs 
{

	private final String mail;
	private boolean skip;
	private String[] mailExchangeServers;
	private ValidationResult result;
	
	
	// Constructor
	/**
	 * Creates event arguments for the given mail
	 * @param mail Mail that is being validated
	 */
	public SyntaxValidatingEventArgs(String mail)
	{
		this.mail = mail;
	}

	/** 
	 Get the mail address on which syntax validating is being performed
	*/
	public final String getMail()
	{
		return this.mail;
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
	 Gets the list of mail exchange servers
	*/
	String[] getMailExchangeServers()
	{
		return mailExchangeServers;
	}

	/** 
	 Gets and sets the information regarding the syntax of the mail address i.e. if it is Valid or Invalid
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
