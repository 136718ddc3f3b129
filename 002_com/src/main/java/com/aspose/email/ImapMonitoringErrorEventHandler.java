/*
 * Declares a callback type for IMAP monitoring errors: subclasses implement invoke, while
 * beginInvoke hands a wrapped call to DelegateInvoker and endInvoke passes the returned
 * IAsyncResult back to it for completion.
 */
package com.aspose.email;

import com.aspose.email.internal.async.DelegateInvocation;
import com.aspose.email.internal.async.DelegateInvoker;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Represents a method for handling 'error occured within a MonitoringStart method' events received from a IMAP client.
 *
 */
public abstract class ImapMonitoringErrorEventHandler extends MulticastDelegate {
    public abstract void invoke(Object sender, ImapMonitoringErrorEventArgs e);

    public final IAsyncResult beginInvoke(Object sender, ImapMonitoringErrorEventArgs e, AsyncCallback callback,
            Object state) {
        return DelegateInvoker.beginInvoke(new DelegateInvocation(this, callback, state) {
            @Override
            public void execute() {
                // The qualified this calls the enclosing handler's invoke, not a method of the
                // anonymous DelegateInvocation.
                ImapMonitoringErrorEventHandler.this.invoke(sender, e);
            }
        });
    }

    public final void endInvoke(IAsyncResult result) {
        DelegateInvoker.endInvoke(this, result);
    }
}
