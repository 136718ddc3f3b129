package com.aspose.email;

import com.aspose.email.system.EventHandler;

/**
 * Calls every handler subscribed to the event of the owning collection.
 */
class LinkedResourceRemovedEventDispatcher extends EventHandler<LinkedResourceRemovedEventArgs> {
    final AlternateViewCollection$4 owner;

    LinkedResourceRemovedEventDispatcher(AlternateViewCollection$4 owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, LinkedResourceRemovedEventArgs e) {
        for (EventHandler<LinkedResourceRemovedEventArgs> handler : owner.invocationList) {
            handler.invoke(sender, e);
        }
    }
}
