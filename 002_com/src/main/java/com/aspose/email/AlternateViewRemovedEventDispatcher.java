package com.aspose.email;

import com.aspose.email.system.EventHandler;

/**
 * Calls every handler subscribed to the event of the owning collection.
 */
class AlternateViewRemovedEventDispatcher extends EventHandler<AlternateViewRemovedEventArgs> {
    final AlternateViewCollection$3 owner;

    AlternateViewRemovedEventDispatcher(AlternateViewCollection$3 owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, AlternateViewRemovedEventArgs e) {
        for (EventHandler<AlternateViewRemovedEventArgs> handler : owner.invocationList) {
            handler.invoke(sender, e);
        }
    }
}
