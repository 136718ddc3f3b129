package com.aspose.email.system.threading;

/**
 * Something a thread can wait on until it is signalled.
 */
public abstract class WaitHandle {
    /** Waits at most the given time (-1 for no limit); true when signalled. */
    public abstract boolean waitOne(int millisecondsTimeout);

    public boolean waitOne() {
        return waitOne(-1);
    }
}
