package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

/**
 * Calls every handler subscribed to the event of the owning collection.
 */
class InsertedEventDispatcher extends EventHandler {
    final AlternateViewCollection$1 owner;

    InsertedEventDispatcher(AlternateViewCollection$1 owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, EventArgs e) {
        for (EventHandler handler : owner.invocationList) {
            handler.invoke(sender, e);
        }
    }
}
