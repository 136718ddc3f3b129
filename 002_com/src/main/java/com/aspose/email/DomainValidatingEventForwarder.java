/*
 * Acts as a single domain-validating handler that forwards each event to every handler in the
 * owning list, in iteration order, with the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class DomainValidatingEventForwarder extends DomainValidatingEventHandler
{
	final EmailValidator.DomainValidatingEventList owner;

	DomainValidatingEventForwarder(EmailValidator.DomainValidatingEventList owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, DomainValidatingEventArgs e)
	{
		// The list is read at call time, so handlers added earlier are included; an exception from
		// one handler stops the rest.
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
		{
			DomainValidatingEventHandler h = (DomainValidatingEventHandler)iterator.next();
			h.invoke(sender, e);
		}
	}

}
