package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClient$7 extends Event<EventHandler> {
    final EWSClient owner;

    EWSClient$7(EWSClient owner) {
        super();
        this.owner = owner;
        owner.JournalFolderServerNotificationsDelegate = new ServerNotificationRelay7(this);
    }

}
