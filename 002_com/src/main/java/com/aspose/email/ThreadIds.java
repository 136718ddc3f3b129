/*
 * Gives each thread a fixed integer id from one shared counter, and offers a static wait on a
 * single shared gate.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.EventWaitHandle;

import java.util.concurrent.atomic.AtomicInteger;

class ThreadIds {
    private static final EventWaitHandle gate = new EventWaitHandle(false);
    private static final AtomicInteger nextId = new AtomicInteger(0);
    /**
     * The first get() in each thread calls initialValue, so ids 0, 1, 2 and so on go out in order
     * of first use and then stay fixed for that thread.
     */
    private static final ThreadLocal<Integer> threadId = new ThreadLocal() {
        protected Integer createId() {
            return nextId.getAndIncrement();
        }

        @Override
        protected Object initialValue() {
            return createId();
        }
    };

    public static int getThreadId() {
        return threadId.get().intValue();
    }

    public static void waitForGate(final int handle) {
        gate.waitOne(handle);
    }
}
