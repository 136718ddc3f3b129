package com.aspose.email;

/**
 *  Represents the method that will handle the event raised before the domain of the mail address is validated.
 */
public abstract class DomainValidatingEventHandler extends
	com.aspose.email.system.MulticastDelegate
{

	public abstract void invoke(Object sender, DomainValidatingEventArgs e);
}
