package com.aspose.email.internal.async;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.threading.WaitHandle;

/**
 * A delegate call run in the background by {@link AsyncInvoker}; it is its own IAsyncResult.
 * Subclasses override execute or run; each hands on to the other.
 */
public abstract class AsyncInvocation implements IAsyncResult {
    private final MulticastDelegate delegate;
    private final AsyncCallback callback;
    private final Object state;
    private final ManualResetEvent done = new ManualResetEvent(false);
    private volatile boolean completed;
    private volatile RuntimeException failure;

    protected AsyncInvocation(MulticastDelegate delegate, AsyncCallback callback, Object state) {
        this.delegate = delegate;
        this.callback = callback;
        this.state = state;
    }

    public void execute() {
        run();
    }

    public void run() {
        execute();
    }

    MulticastDelegate getDelegate() {
        return delegate;
    }

    void complete() {
        try {
            execute();
        } catch (RuntimeException e) {
            failure = e;
        } finally {
            completed = true;
            done.set();
        }
        if (callback != null)
            callback.invoke(this);
    }

    /** Waits for the end; what the call threw is thrown here. */
    void end() {
        done.waitOne();
        if (failure != null)
            throw failure;
    }

    public boolean isCompleted() {
        return completed;
    }

    public Object getAsyncState() {
        return state;
    }

    public WaitHandle getAsyncWaitHandle() {
        return done;
    }

    public boolean getCompletedSynchronously() {
        return false;
    }
}
