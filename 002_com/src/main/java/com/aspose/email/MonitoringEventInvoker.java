/*
 * Forwards one event to every handler in the wrapped Event's invocation list. Handlers run in
 * iteration order and each gets the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class MonitoringEventInvoker extends EventHandler
{
	final Event<EventHandler> object;
	
	MonitoringEventInvoker(Event<EventHandler> value)
	{
		object = value;
	}
	
	@Override
	public void invoke(Object sender, EventArgs e)
	{
        for (Iterator iterator = object.invocationList.iterator(); iterator.hasNext();)
        {
            EventHandler x = (EventHandler) iterator.next();
            // A handler that throws stops the loop, and later handlers are skipped.
            x.invoke(sender, e);
        }
	}
}
