package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClient$3 extends Event<EventHandler> {
    final EWSClient owner;

    EWSClient$3(EWSClient owner) {
        super();
        this.owner = owner;
        owner.ContactsFolderServerNotificationsDelegate = new ServerNotificationRelay3(this);
    }

}
