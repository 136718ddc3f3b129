package com.aspose.email.internal.ex;

import com.aspose.email.internal.async.AsyncInvocation;
import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/** Begins and ends delegate calls as {@link AsyncInvoker} does. */
public final class AsyncHelper {
    private AsyncHelper() {
    }

    public static IAsyncResult beginAsync(AsyncInvocation invocation) {
        return AsyncInvoker.beginInvoke(invocation);
    }

    public static void endAsync(MulticastDelegate delegate, IAsyncResult result) {
        AsyncInvoker.endInvoke(delegate, result);
    }
}
