package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClient$10 extends Event<EventHandler> {
    final EWSClient owner;

    EWSClient$10(EWSClient owner) {
        super();
        this.owner = owner;
        owner.SentItemsFolderServerNotificationsDelegate = new ServerNotificationRelay10(this);
    }

}
