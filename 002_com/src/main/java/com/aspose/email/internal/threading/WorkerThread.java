package com.aspose.email.internal.threading;

/** A thread running a {@link WorkerTask}; abort() interrupts it. */
public class WorkerThread {
    private final Thread thread;

    public WorkerThread(final WorkerTask task) {
        this.thread = new Thread(task::run);
    }

    public void setBackground(boolean background) {
        thread.setDaemon(background);
    }

    public void start() {
        thread.start();
    }

    /** Starts the thread unless it runs already. */
    public void resume() {
        if (thread.getState() == Thread.State.NEW)
            thread.start();
    }

    public boolean isAlive() {
        return thread.isAlive();
    }

    public void abort() {
        thread.interrupt();
    }
}
