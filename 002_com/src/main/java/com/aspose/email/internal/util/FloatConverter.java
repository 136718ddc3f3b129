package com.aspose.email.internal.util;

/** Floating point numbers as invariant text, as short as they read back. */
public final class FloatConverter {
    private FloatConverter() {
    }

    public static String format(float value) {
        return NumberStyles.toString(Double.parseDouble(Float.toString(value)));
    }
}
