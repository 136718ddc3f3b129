package com.aspose.email.internal.threading;

/** Work queued on the {@link ThreadPool}, given a state object. */
public abstract class WorkItemCallback {
    public abstract void invoke(Object state);
}
