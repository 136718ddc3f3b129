package com.aspose.email.internal.threading;

/** Waiting without a time limit. */
public final class Timeout {
    public static final int INFINITE = -1;

    private Timeout() {
    }
}
