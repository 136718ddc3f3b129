package com.aspose.email.system.threading;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Exclusive locks on objects, taken with a timeout and released explicitly.
 */
public final class Monitor {
    private static final Map<Object, ReentrantLock> LOCKS = new WeakHashMap<Object, ReentrantLock>();

    private Monitor() {
    }

    private static ReentrantLock lockOf(Object obj) {
        synchronized (LOCKS) {
            ReentrantLock lock = LOCKS.get(obj);
            if (lock == null) {
                lock = new ReentrantLock();
                LOCKS.put(obj, lock);
            }
            return lock;
        }
    }

    public static boolean tryEnter(Object obj, int millisecondsTimeout) {
        try {
            return lockOf(obj).tryLock(millisecondsTimeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    public static void exit(Object obj) {
        lockOf(obj).unlock();
    }
}
