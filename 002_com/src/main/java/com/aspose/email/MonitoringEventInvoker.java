package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class MonitoringEventInvoker extends EventHandler
{
	final com.aspose.email.ImapIdleCommand$1 object;
	
	MonitoringEventInvoker(com.aspose.email.ImapIdleCommand$1 value)
	{
		object = value;
	}
	
	@Override
	public void invoke(Object sender, EventArgs e)
	{
        for (Iterator iterator = object.invocationList.iterator(); iterator.hasNext();)
        {
            EventHandler x = (EventHandler) iterator.next();
            x.invoke(sender, e);
        }
	}
}
