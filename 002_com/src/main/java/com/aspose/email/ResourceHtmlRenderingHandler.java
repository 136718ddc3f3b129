package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/** 
 Represents the method that will handle the `ResourceHtmlRendering` event.
*/
public abstract class ResourceHtmlRenderingHandler extends MulticastDelegate
{
	/** 
	 Represents the method that will handle the `ResourceHtmlRendering` event.
	 
	 @param sender The event source.
	 @param e The `ResourceHtmlRenderingEventArgs' object that contains the event data.
	*/
	public abstract void invoke(Object sender, ResourceHtmlRenderingEventArgs e);

}
