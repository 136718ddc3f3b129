package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClient$4 extends Event<EventHandler> {
    final EWSClient owner;

    EWSClient$4(EWSClient owner) {
        super();
        this.owner = owner;
        owner.DeletedItemsFolderServerNotificationsDelegate = new ServerNotificationRelay4(this);
    }

}
