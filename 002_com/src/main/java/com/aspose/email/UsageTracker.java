/*
 * Keeps a process-wide record of pending usage, a byte amount and a count, each under its own
 * lock, and starts a background thread that asks LicenseManager to report usage once enough has
 * built up. Each add decides whether to flush from the time since the last flush: never within 5
 * seconds, always after 12 hours, and otherwise only above a threshold. drainBytes and drainCount
 * read a total and reset it under the same lock. Nothing accumulates while
 * LicenseManager.getStateCode() returns 0.
 */
package com.aspose.email;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class UsageTracker {

    private UsageTracker() {
    }

    private static UsageTracker instance = new UsageTracker();

    public static UsageTracker getInstance() {
        return instance;
    }

    private double pendingBytes = 0.0;
    private long pendingCount = 0;
    private Lock countLock = new ReentrantLock();
    private Lock bytesLock = new ReentrantLock();
    /**
     * Starts at 0, so the elapsed time on the first flush check is far beyond 12 hours and a flush
     * starts whatever the amount.
     */
    private long lastFlushTime = 0;
    private Lock timeLock = new ReentrantLock();
    private final double bytesThreshold = 100.0;
    private final long countThreshold = 30;
    private final long minIntervalMillis = 1000 * 5; // 5 seconds
    private final long maxIntervalMillis = 1000 * 60 * 60 * 12; // 12 hours
    long startCount = -1;
    int unusedCounter = 0;
    Lock unusedLock = new ReentrantLock();
    long unusedTime = -1;
    Lock unusedTimeLock = new ReentrantLock();

    private long getLastFlushTime() {

        timeLock.lock();
        try {
            return lastFlushTime;
        } finally {
            timeLock.unlock();
        }
    }

    private void setLastFlushTime(long time) {
        timeLock.lock();
        try {
            lastFlushTime = time;
        } finally {
            timeLock.unlock();
        }
    }

    /**
     * A flush starts if more than 12 hours have passed, or if more than 5 seconds have passed and
     * the pending total exceeds 100.0. For example, 150 pending after 10 s flushes, the same after
     * 3 s does not, and 50 after 10 s does not.
     */
    void addBytes(double bytes, boolean queueFlushIfNeeded) {

        if (LicenseManager.getStateCode() == 0)
            return;



        double counter = 0;

        bytesLock.lock();
        try {
            pendingBytes += bytes;
            counter = pendingBytes;
        } finally {
            bytesLock.unlock();
        }

        if (queueFlushIfNeeded) {
            boolean flush = false;
            long deltaMillis = System.currentTimeMillis() - getLastFlushTime();
            if (deltaMillis <= maxIntervalMillis) {

                // check the period passed

                if (deltaMillis > minIntervalMillis) {
                    if (counter > bytesThreshold) {
                        flush = true;
                    }
                }

            } else {
                flush = true;
            }


            if (flush) {
                FlushThread thread = new FlushThread();
                thread.start();

                // Recorded when the thread is started, whatever the outcome of the report.
                setLastFlushTime(System.currentTimeMillis());
            }
        }

    }


    void addCount(long count) {

        addCount(count, true);
    }

    /**
     * Same timing rule as addBytes with a threshold of 30: a pending count of 31 after 6 s
     * flushes, and 30 does not.
     */
    void addCount(long count, boolean queueFlushIfNeeded) {
        if (LicenseManager.getStateCode() == 0)
            return;

        long counter = 0;
        countLock.lock();
        try {
            pendingCount += count;
            counter = pendingCount;
        } finally {
            countLock.unlock();
        }
        if (queueFlushIfNeeded) {

            boolean flush = false;
            long deltaMillis = System.currentTimeMillis() - getLastFlushTime();
            if (deltaMillis <= maxIntervalMillis) {
                // check the period passed
                if (deltaMillis > minIntervalMillis) {
                    if (counter > countThreshold) {
                        flush = true;
                    }
                }
            } else {
                flush = true;
            }


            if (flush) {
                FlushThread thread = new FlushThread();
                thread.start();

                setLastFlushTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * Reports usage on its own thread so the caller of addBytes or addCount is not blocked;
     * nothing happens if LicenseManager.getInstance() returns null.
     */
    private class FlushThread extends Thread {
        @Override
        public void run() {

            LicenseManager procId = LicenseManager.getInstance();
            if (procId != null) {
                procId.reportUsage();
            }

        }
    }

    /**
     * Reading and zeroing under the lock that addBytes uses means no addition can fall between the
     * read and the reset.
     */
    double drainBytes() {

        double bytes = 0.0;

        bytesLock.lock();
        try {
            bytes = pendingBytes;
            pendingBytes = 0.0;
        } finally {
            bytesLock.unlock();
        }

        return bytes;
    }

    long drainCount() {

        long count = 0;

        countLock.lock();
        try {
            count = pendingCount;
            pendingCount = 0;
        } finally {
            countLock.unlock();
        }

        return count;
    }

}
