/*
 * Abstract multicast delegate whose subclasses decide whether a given string and int match.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class StringIntHandler extends MulticastDelegate
{
	public abstract boolean matches(String str,int ch);
}
