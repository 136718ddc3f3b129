/*
 * Removed-view event object; its constructor sets the owner's alternateViewRemovedHandler to a
 * dispatcher over this event, which raiseAlternateViewRemoved calls with the removed view.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class AlternateViewCollection$3 extends Event<EventHandler<AlternateViewRemovedEventArgs>> {
    final AlternateViewCollection owner;

    AlternateViewCollection$3(AlternateViewCollection owner) {
        super();
        this.owner = owner;
        owner.alternateViewRemovedHandler = new AlternateViewRemovedEventDispatcher(this);
    }

}
