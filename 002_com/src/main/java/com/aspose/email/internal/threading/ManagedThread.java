package com.aspose.email.internal.threading;

/** A thread running a {@link ThreadStart}; abort() interrupts it. */
public class ManagedThread {
    private final Thread thread;

    public ManagedThread(final ThreadStart start) {
        this.thread = new Thread(start::invoke);
        this.thread.setDaemon(true);
    }

    public void start() {
        thread.start();
    }

    /** Waits up to {@code millisecondsTimeout}; true when the thread has ended. */
    public boolean join(int millisecondsTimeout) {
        try {
            if (millisecondsTimeout != 0) {
                thread.join(java.lang.Math.max(0, millisecondsTimeout));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return !thread.isAlive();
    }

    public void abort() {
        thread.interrupt();
    }
}
