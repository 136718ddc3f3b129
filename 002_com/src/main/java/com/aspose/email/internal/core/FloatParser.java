package com.aspose.email.internal.core;

/** Reads floating point numbers written with '.' as decimal point. */
public final class FloatParser {
    private FloatParser() {
    }

    public static float parse(String value) {
        return (float) DoubleParser.parse(value);
    }
}
