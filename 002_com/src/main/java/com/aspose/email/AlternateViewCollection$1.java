/*
 * Inserted-event object; its constructor sets the owner's insertedHandler to an
 * InsertedEventDispatcher over this event, and raiseInserted invokes that handler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class AlternateViewCollection$1 extends Event<EventHandler> {
    final AlternateViewCollection owner;

    AlternateViewCollection$1(AlternateViewCollection owner) {
        super();
        this.owner = owner;
        owner.insertedHandler = new InsertedEventDispatcher(this);
    }

}
