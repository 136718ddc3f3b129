package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClient$9 extends Event<EventHandler> {
    final EWSClient owner;

    EWSClient$9(EWSClient owner) {
        super();
        this.owner = owner;
        owner.OutboxFolderServerNotificationsDelegate = new ServerNotificationRelay9(this);
    }

}
