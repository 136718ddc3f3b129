/*
 * Generic delegate type whose handle method receives one value of type T.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class StateCallback<T> extends MulticastDelegate {
	public abstract void handle(T value);
}
