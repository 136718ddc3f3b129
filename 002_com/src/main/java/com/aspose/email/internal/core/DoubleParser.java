package com.aspose.email.internal.core;

/** Reads floating point numbers written with '.' as decimal point. */
public final class DoubleParser {
    private DoubleParser() {
    }

    public static double parse(String value) {
        if (value == null)
            throw new IllegalArgumentException("s");
        return Double.parseDouble(value.trim());
    }
}
