package com.aspose.email.internal.util;

/** 64-bit whole numbers as text. */
public final class LongText {
    private LongText() {
    }

    public static String format(long value) {
        return Long.toString(value);
    }
}
