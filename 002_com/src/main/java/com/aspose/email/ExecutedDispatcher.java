/*
 * Dispatcher that ExecutedEvent installs on its command; each invoke passes the same sender and
 * arguments to every handler in the event's invocation list, in list order.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

 class ExecutedDispatcher extends EventHandler
 {
    final ExecutedEvent owner;

    ExecutedDispatcher(ExecutedEvent owner)
    {
        {
            this.owner = owner;
        }
    }

    @Override
    public void invoke(Object arg1, EventArgs arg2)
    {
        for (EventHandler h : owner.invocationList)
        {
            h.invoke(arg1, arg2);
        }
    }
 }
