package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class AttachmentCollection$1 extends Event<EventHandler> {
    final AttachmentCollection owner;

    AttachmentCollection$1(AttachmentCollection owner) {
        super();
        this.owner = owner;
        owner.insertedHandler = new ForwardingEventHandler(this);
    }

}
