package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClient$8 extends Event<EventHandler> {
    final EWSClient owner;

    EWSClient$8(EWSClient owner) {
        super();
        this.owner = owner;
        owner.NotesFolderServerNotificationsDelegate = new ServerNotificationRelay8(this);
    }

}
