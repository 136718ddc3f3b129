/*
 * Cleared-event object; its constructor sets the owner's clearedHandler to a
 * ClearedEventDispatcher over this event, and raiseCleared invokes that handler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class AlternateViewCollection$2 extends Event<EventHandler> {
    final AlternateViewCollection owner;

    AlternateViewCollection$2(AlternateViewCollection owner) {
        super();
        this.owner = owner;
        owner.clearedHandler = new ClearedEventDispatcher(this);
    }

}
