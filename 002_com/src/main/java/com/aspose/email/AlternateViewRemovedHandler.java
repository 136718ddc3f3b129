/*
 * Fans one removed-view event out to each handler in the owner's invocation list, so this single
 * handler can stand in for the whole chain. invoke narrows the generic arguments and forwards them
 * to dispatchRemoved.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class AlternateViewRemovedHandler extends EventHandler {

    final AlternateViewCollection$3 owner;

    AlternateViewRemovedHandler(AlternateViewCollection$3 alternateViewCollection$3) {
        this.owner = alternateViewCollection$3;
    }

    /**
     * Calls the handlers in list order with the same sender and arguments; an exception thrown by
     * one handler stops the rest.
     */
    public void dispatchRemoved(Object obj, AlternateViewRemovedEventArgs alternateViewRemovedEventArgs) {
        Iterator it = this.owner.invocationList.iterator();
        while (it.hasNext()) {
            ((EventHandler) it.next()).invoke(obj, alternateViewRemovedEventArgs);
        }
    }

    @Override
    public void invoke(Object obj, EventArgs eventArgs) {
        dispatchRemoved(obj, (AlternateViewRemovedEventArgs) eventArgs);
    }
}
