/*
 * Event handler that passes each invoke call to every handler in the owner's invocationList, in
 * iteration order, with the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class ForwardingEventHandler extends EventHandler {
    ForwardingEventHandler(AttachmentCollection$1 outer) {
        super();
        this.owner = outer;
    }

    @Override
    public void invoke(Object arg1, EventArgs arg2) {
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            EventHandler handler = (EventHandler) iterator.next();
            // If a handler throws, the handlers after it are not called.
            handler.invoke(arg1, arg2);

        }

    }

    final AttachmentCollection$1 owner;
}
