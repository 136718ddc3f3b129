/*
 * Abstract delegate for item-moved events. Subclasses implement invoke, beginInvoke runs that
 * invoke asynchronously through AsyncInvoker, and endInvoke takes the returned IAsyncResult to
 * complete the call.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncDelegateTask;
import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class ItemMovedEventHandler extends MulticastDelegate {

    public abstract void invoke(Object sender, ItemMovedEventArgs e);

    /**
     * sender and e are final so the anonymous task can capture them. The callback and state object
     * go to AsyncDelegateTask.
     */
    public final IAsyncResult beginInvoke(final Object sender, final ItemMovedEventArgs e, AsyncCallback callback, Object object) {
        return AsyncInvoker.beginInvoke(new AsyncDelegateTask(this, callback, object) {
            @Override
            public void execute() {
                ItemMovedEventHandler.this.invoke(sender, e);
            }
        });
    }

    public final void endInvoke(IAsyncResult result) {
        AsyncInvoker.endInvoke(this, result);
    }
}
