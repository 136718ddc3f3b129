package com.aspose.email.internal.async;

import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/** Begins and ends delegate calls as {@link AsyncInvoker} does. */
public final class DelegateInvoker {
    private DelegateInvoker() {
    }

    public static IAsyncResult beginInvoke(AsyncInvocation invocation) {
        return AsyncInvoker.beginInvoke(invocation);
    }

    public static void endInvoke(MulticastDelegate delegate, IAsyncResult result) {
        AsyncInvoker.endInvoke(delegate, result);
    }
}
