package com.aspose.email;

/**
 *  Represents the method that will handle the event raised before the mail exchange server of the mail address is validated.
 */
public abstract class MailServerValidatingEventHandler extends
	com.aspose.email.system.MulticastDelegate
{

	public abstract void invoke(Object sender, MailServerValidatingEventArgs e);
}
