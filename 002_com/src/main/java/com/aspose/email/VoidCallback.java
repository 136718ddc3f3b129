package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Delegate without arguments and without a result.
 */
abstract class VoidCallback extends MulticastDelegate
{
	abstract public void execute();
}
