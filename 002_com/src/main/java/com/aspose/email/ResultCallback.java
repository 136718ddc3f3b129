/*
 * Multicast delegate type whose invokeCallback takes a TextSource and a StateBuilder and returns
 * an Element2.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class ResultCallback extends MulticastDelegate {

    public abstract Element2 invokeCallback(TextSource t, StateBuilder s);

}
