package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClient$6 extends Event<EventHandler> {
    final EWSClient owner;

    EWSClient$6(EWSClient owner) {
        super();
        this.owner = owner;
        owner.InboxFolderServerNotificationsDelegate = new ServerNotificationRelay6(this);
    }

}
