/*
 * Delegate for handling an added message: subclasses implement invoke, beginInvoke runs that
 * invoke through AsyncInvoker with the caller's callback and state, and endInvoke hands the
 * returned IAsyncResult back to AsyncInvoker.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncInvocation;
import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class MessageAddedEventHandler extends MulticastDelegate {
    public abstract void invoke(Object sender, MessageAddedEventArgs e);

    public final IAsyncResult beginInvoke(final Object sender, final MessageAddedEventArgs e, AsyncCallback callback, Object state) {
        return AsyncInvoker.beginInvoke(new AsyncInvocation(this, callback, state) {
            @Override
            public void execute() {
                // Unlike a result-returning delegate, nothing is pushed here because invoke
                // returns void, so endInvoke returns no value.
                MessageAddedEventHandler.this.invoke(sender, e);
            }
        });
    }

    public final void endInvoke(IAsyncResult result) {
        AsyncInvoker.endInvoke(this, result);
    }
}
