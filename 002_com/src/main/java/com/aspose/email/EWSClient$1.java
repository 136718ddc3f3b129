package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClient$1 extends Event<EventHandler> {
    final EWSClient owner;

    EWSClient$1(EWSClient owner) {
        super();
        this.owner = owner;
        owner.RootFolderServerNotificationsDelegate = new ServerNotificationRelay1(this);
    }

}
