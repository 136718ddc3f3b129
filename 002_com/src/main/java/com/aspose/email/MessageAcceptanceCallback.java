package com.aspose.email;

import com.aspose.email.internal.async.AsyncInvocation;
import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/// <summary>
/// Callback used by the provider to decide whether to accept the specified message.
/// 
/// </summary>
/// <param name="message">The MAPI message.</param>
/// <returns> the callback should return
/// <c>true</c>
/// if the provider should accept this message; otherwise, 
/// <c>false</c>
/// .</returns>
public abstract class MessageAcceptanceCallback extends MulticastDelegate {
    public abstract boolean invoke(MapiMessage message);

    public final IAsyncResult beginInvoke(final MapiMessage mapiMessage, AsyncCallback callback, Object state) {
        return AsyncInvoker.beginInvoke(new AsyncInvocation(this, callback, state) {
            @Override
            public void execute() {
                MessageAcceptanceCallback.this.pushResult(MessageAcceptanceCallback.this.invoke(mapiMessage));
            }
        });
    }

    public final boolean endInvoke(IAsyncResult result) {
        AsyncInvoker.endInvoke(this, result);
        return CastHelper.castTo(peekResult(), boolean.class).booleanValue();
    }
}
