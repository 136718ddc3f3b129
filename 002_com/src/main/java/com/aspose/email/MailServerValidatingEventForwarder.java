/*
 * Acts as a single mail-server-validating handler that forwards each event to every handler in the
 * owning list, in iteration order, with the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class MailServerValidatingEventForwarder extends MailServerValidatingEventHandler
{
	final EmailValidator.MailServerValidatingEventList owner;

	MailServerValidatingEventForwarder(EmailValidator.MailServerValidatingEventList owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, MailServerValidatingEventArgs e)
	{
		// The list is read at call time, so handlers added earlier are included; an exception from
		// one handler stops the rest.
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
		{
			MailServerValidatingEventHandler h = (MailServerValidatingEventHandler)iterator.next();
			h.invoke(sender, e);
		}
	}

}
