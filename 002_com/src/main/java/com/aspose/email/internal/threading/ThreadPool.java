package com.aspose.email.internal.threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs queued work on background (daemon) threads. */
public final class ThreadPool {
    private static final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "mail-pool");
        t.setDaemon(true);
        return t;
    });

    private ThreadPool() {
    }

    public static boolean queueUserWorkItem(final WaitCallback callback) {
        pool.execute(() -> callback.invoke(null));
        return true;
    }

    public static boolean queueWork(WaitCallback callback) {
        return queueUserWorkItem(callback);
    }

    public static boolean queueWorkItem(final WorkItemCallback callback) {
        pool.execute(() -> callback.invoke(null));
        return true;
    }
}
