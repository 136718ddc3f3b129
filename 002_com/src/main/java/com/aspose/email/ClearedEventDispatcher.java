package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

/**
 * Calls every handler subscribed to the event of the owning collection.
 */
class ClearedEventDispatcher extends EventHandler {
    final AlternateViewCollection$2 owner;

    ClearedEventDispatcher(AlternateViewCollection$2 owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, EventArgs e) {
        for (EventHandler handler : owner.invocationList) {
            handler.invoke(sender, e);
        }
    }
}
