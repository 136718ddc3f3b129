/*
 * Event handler that forwards each call to every handler in owner.invocationList, in iteration
 * order, with the same sender and arguments; an exception from one handler stops the rest.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class MulticastEventHandler extends EventHandler {
    final MapiCalendarEventRecurrence$1 owner;

    MulticastEventHandler(MapiCalendarEventRecurrence$1 owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, EventArgs args) {
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            EventHandler handler = (EventHandler) iterator.next();
            handler.invoke(sender, args);
        }
    }
}
