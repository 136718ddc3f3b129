/*
 * Declares a callback type for reports of new and deleted messages in a monitored IMAP folder;
 * subclasses implement invoke, and beginInvoke with endInvoke run that same invoke through
 * DelegateInvoker as an asynchronous operation.
 */
package com.aspose.email;

import com.aspose.email.internal.async.DelegateInvocation;
import com.aspose.email.internal.async.DelegateInvoker;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Represents a method for handling all changes since last 'PreLoadOldMessages' method call received from the server.
 *
 */
public abstract class ImapMonitoringEventHandler extends MulticastDelegate {
    public abstract void invoke(Object sender, ImapMonitoringEventArgs e);

    public final IAsyncResult beginInvoke(Object sender, ImapMonitoringEventArgs e, AsyncCallback callback,
            Object state) {
        return DelegateInvoker.beginInvoke(new DelegateInvocation(this, callback, state) {
            @Override
            public void execute() {
                // sender and e come from beginInvoke's parameters, so execute runs invoke with the
                // values given when the call began.
                ImapMonitoringEventHandler.this.invoke(sender, e);
            }
        });
    }

    public final void endInvoke(IAsyncResult result) {
        DelegateInvoker.endInvoke(this, result);
    }
}
