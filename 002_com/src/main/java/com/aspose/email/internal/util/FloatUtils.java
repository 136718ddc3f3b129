package com.aspose.email.internal.util;

import com.aspose.email.internal.globalization.DefaultCharset;

/** Reads floating point numbers written with '.' as decimal point. */
public final class FloatUtils {
    private FloatUtils() {
    }

    public static float parse(String value, DefaultCharset culture) {
        return (float) NumberStyles.parseDouble(value);
    }
}
