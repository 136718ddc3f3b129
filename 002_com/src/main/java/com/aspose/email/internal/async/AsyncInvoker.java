package com.aspose.email.internal.async;

import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.ArgumentException;

/** Begins delegate calls on background threads and ends them. */
public final class AsyncInvoker {
    private AsyncInvoker() {
    }

    public static IAsyncResult beginInvoke(final AsyncInvocation invocation) {
        Thread thread = new Thread(invocation::complete, "mail-async");
        thread.setDaemon(true);
        thread.start();
        return invocation;
    }

    public static IAsyncResult begin(AsyncInvocation invocation) {
        return beginInvoke(invocation);
    }

    public static IAsyncResult run(AsyncInvocation invocation) {
        return beginInvoke(invocation);
    }

    /** Waits for the call begun for {@code delegate}; what it threw is thrown here. */
    public static void endInvoke(MulticastDelegate delegate, IAsyncResult result) {
        if (!(result instanceof AsyncInvocation) || ((AsyncInvocation) result).getDelegate() != delegate)
            throw new ArgumentException("The IAsyncResult object was not returned from the corresponding asynchronous method on this class.");
        ((AsyncInvocation) result).end();
    }

    public static void end(MulticastDelegate delegate, IAsyncResult result) {
        endInvoke(delegate, result);
    }
}
