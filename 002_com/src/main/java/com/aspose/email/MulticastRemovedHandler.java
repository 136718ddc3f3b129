/*
 * Forwards a removal event to each handler in owner.invocationList, in iteration order, with the
 * same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class MulticastRemovedHandler extends EventHandler {
    final AlternateViewCollection$4 owner;

    MulticastRemovedHandler(AlternateViewCollection$4 owner) {
        this.owner = owner;
    }

    public void invokeAll(Object sender, LinkedResourceRemovedEventArgs args) {
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            EventHandler handler = (EventHandler) iterator.next();
            handler.invoke(sender, args);
        }
    }

    /**
     * Any EventArgs that is not a LinkedResourceRemovedEventArgs throws ClassCastException at this
     * cast, before any handler runs.
     */
    @Override
    public void invoke(Object sender, EventArgs args) {
        invokeAll(sender, (LinkedResourceRemovedEventArgs) args);
    }
}
