/*
 * Linked-resource-removed event object; its constructor sets the owner's
 * linkedResourceRemovedHandler to a dispatcher over this event, so removals inside a contained
 * view's resources reach the collection's listeners.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class AlternateViewCollection$4 extends Event<EventHandler<LinkedResourceRemovedEventArgs>> {
    final AlternateViewCollection owner;

    AlternateViewCollection$4(AlternateViewCollection owner) {
        super();
        this.owner = owner;
        owner.linkedResourceRemovedHandler = new LinkedResourceRemovedEventDispatcher(this);
    }

}
