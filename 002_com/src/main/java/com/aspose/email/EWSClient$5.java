package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClient$5 extends Event<EventHandler> {
    final EWSClient owner;

    EWSClient$5(EWSClient owner) {
        super();
        this.owner = owner;
        owner.DraftsFolderServerNotificationsDelegate = new ServerNotificationRelay5(this);
    }

}
