/*
 * Acts as a single syntax-validating handler that forwards each event to every handler in the
 * owning list, in iteration order, with the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class SyntaxValidatingEventForwarder extends SyntaxValidatingEventHandler
{
	final EmailValidator.SyntaxValidatingEventList owner;

	SyntaxValidatingEventForwarder(EmailValidator.SyntaxValidatingEventList owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, SyntaxValidatingEventArgs e)
	{
		// The list is read at call time, so handlers added earlier are included; an exception from
		// one handler stops the rest.
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
		{
			SyntaxValidatingEventHandler h = (SyntaxValidatingEventHandler)iterator.next();
			h.invoke(sender, e);
		}
	}

}
