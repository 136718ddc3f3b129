package com.aspose.email.internal.threading;

import com.aspose.email.system.threading.WaitHandle;

/** A gate threads wait at: open after set() until reset(). */
public class ManualResetEvent extends WaitHandle {
    private boolean signaled;

    public ManualResetEvent(boolean initialState) {
        this.signaled = initialState;
    }

    public synchronized boolean set() {
        signaled = true;
        notifyAll();
        return true;
    }

    public synchronized boolean reset() {
        signaled = false;
        return true;
    }

    /** Waits until the gate is open or the time (milliseconds; -1 for ever) is up; true when open. */
    @Override
    public synchronized boolean waitOne(int millisecondsTimeout) {
        long deadline = millisecondsTimeout < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + millisecondsTimeout;
        try {
            while (!signaled) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0)
                    return false;
                wait(millisecondsTimeout < 0 ? 0 : left);
            }
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return signaled;
        }
    }

    public void close() {
    }
}
