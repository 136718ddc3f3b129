package com.aspose.email.internal.util;

/** Floating point numbers as invariant text (see {@link NumberFormatter}). */
public final class DoubleText {
    private DoubleText() {
    }

    public static String format(double value) {
        return NumberStyles.toString(value);
    }
}
