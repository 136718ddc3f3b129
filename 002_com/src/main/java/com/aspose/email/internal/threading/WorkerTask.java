package com.aspose.email.internal.threading;

/** The work of a {@link WorkerThread}. */
public interface WorkerTask {
    void run();
}
