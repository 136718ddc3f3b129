/*
 * invoke casts the event arguments to ServerNotificationEventArgs, so any other type throws
 * ClassCastException, and then hands them to dispatch.
 */
package com.aspose.email;

import com.aspose.email.system.EventHandler;

/**
 * Forwards server notification events to every handler in the owner's invocation list.
 */
class ServerNotificationRelay6 extends com.aspose.email.system.EventHandler  {
	final EWSClient$6 owner;
	ServerNotificationRelay6(EWSClient$6 owner) {
		this.owner = owner;
	}

	public void dispatch(java.lang.Object sender, ServerNotificationEventArgs args) {
		// owner.invocationList is read on each dispatch. Every handler gets the same sender and
		// args, and an exception from one handler stops the handlers after it.
		for(EventHandler handler : owner.invocationList)
			handler.invoke(sender, args);
	}

	@Override
	public void invoke(java.lang.Object sender, com.aspose.email.system.EventArgs args) {
		dispatch(sender, (ServerNotificationEventArgs)args);
	}
}
