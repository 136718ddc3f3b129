/*
 * Delegate type whose handle method receives a sender and a data object.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class BinaryEventHandler extends MulticastDelegate {
	public abstract void handle(Object sender, Object data);


}
