/*
 * Forwards one event to every handler in the held AlternateViewCollection$2 object's invocation
 * list. Handlers run in iteration order and each gets the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class AlternateViewInvoker extends EventHandler
{
	final com.aspose.email.AlternateViewCollection$2 object;
	
	AlternateViewInvoker(com.aspose.email.AlternateViewCollection$2 value)
	{
		object = value;
	}
	
	@Override
	public void invoke(Object sender, EventArgs e)
	{
        for (Iterator iterator = object.invocationList.iterator(); iterator.hasNext();)
        {
            EventHandler x = (EventHandler) iterator.next();
            // A handler that throws stops the loop, so the handlers after it are not called.
            x.invoke(sender, e);
        }

	}
}
