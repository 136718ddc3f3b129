package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClient$11 extends Event<EventHandler> {
    final EWSClient owner;

    EWSClient$11(EWSClient owner) {
        super();
        this.owner = owner;
        owner.TasksFolderServerNotificationsDelegate = new ServerNotificationRelay11(this);
    }

}
