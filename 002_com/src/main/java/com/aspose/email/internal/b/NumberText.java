package com.aspose.email.internal.b;

/** 64-bit whole numbers as text. */
public final class NumberText {
    private NumberText() {
    }

    public static String fromLong(long value) {
        return Long.toString(value);
    }
}
