package com.aspose.email.internal.threading;

/** Work queued on the {@link ThreadPool}, given a state object. */
public abstract class WaitCallback {
    public abstract void invoke(Object state);
}
