package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClient$2 extends Event<EventHandler> {
    final EWSClient owner;

    EWSClient$2(EWSClient owner) {
        super();
        this.owner = owner;
        owner.CalendarFolderServerNotificationsDelegate = new ServerNotificationRelay2(this);
    }

}
