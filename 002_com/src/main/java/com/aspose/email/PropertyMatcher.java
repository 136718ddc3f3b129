/*
 * Abstract delegate type whose implementations decide whether a PropertyDescriptor matches.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class PropertyMatcher extends MulticastDelegate
{
	public abstract boolean matches(PropertyDescriptor descriptor);
}
