package com.aspose.email.internal.core;

/** Numbers 1, 2, 3, ... */
public class SequenceCounter {
    private int last;

    public int next() {
        return ++last;
    }
}
