package com.aspose.email.internal.threading;

/** Clean-up work run by {@link ResourceCleanup}. */
public abstract class FinallyAction {
    public abstract void run(Object state);
}
