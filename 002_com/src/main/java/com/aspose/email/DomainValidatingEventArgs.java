package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 *  Event arguments class which is utilized to obtain the domain of the mail address which has to be validated.
 */
public class DomainValidatingEventArgs extends EventArgs 
{
	private final String domain;
	private boolean skip;
	private ValidationResult result;

	/**
	 * Creates event arguments for the given domain of the mail address
	 * @param domain Domain that is being validated
	 */
	public DomainValidatingEventArgs(String domain)
	{
		this.domain = domain;
	}

	/** 
	 Get the domain of the mail address on which validating is being performed
	*/
	public final String getDomain()
	{
		return this.domain;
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
