package com.aspose.email.internal.threading;

import java.util.TimerTask;

/** Runs a task after a delay and then at a period (milliseconds; -1 stops). */
public class Timer {
    private final Runnable task;
    private java.util.Timer timer;

    public Timer(Runnable task, int dueTime, int period) {
        this.task = task;
        change(dueTime, period);
    }

    public synchronized boolean change(int dueTime, int period) {
        if (timer != null)
            timer.cancel();
        timer = null;
        if (dueTime < 0)
            return true;
        timer = new java.util.Timer(true);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        };
        if (period > 0)
            timer.schedule(timerTask, dueTime, period);
        else
            timer.schedule(timerTask, dueTime);
        return true;
    }

    public void dispose() {
        change(-1, -1);
    }
}
