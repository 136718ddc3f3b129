package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class MapiCalendarEventRecurrence$1 extends Event<EventHandler> {
    final MapiCalendarEventRecurrence owner;

    MapiCalendarEventRecurrence$1(MapiCalendarEventRecurrence owner) {
        super();
        this.owner = owner;
        owner.changedHandler = new MulticastEventHandler(this);
    }

}
