package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class MulticastEventHandler2 extends EventHandler {

	 MulticastEventHandler2 (final Event<EventHandler> ownerEvent)
	 {
		 super();

		 owner = ownerEvent;
	 }
	 
	 final Event<EventHandler> owner;

	@Override
	 public void invoke(Object sender, EventArgs e) 
	 {
		 // Errors of single handlers are ignored so that the remaining handlers still run.
		 for(EventHandler handler : owner.invocationList){
			 try{
				 handler.invoke(sender, e);
			 }
			 catch(Throwable e1)
			 {
			 }
		 }
	 }
}
