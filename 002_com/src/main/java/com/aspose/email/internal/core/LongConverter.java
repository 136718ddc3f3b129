package com.aspose.email.internal.core;

import com.aspose.email.internal.util.NumberUtil;

/** 64-bit whole numbers as text and back. */
public final class LongConverter {
    private LongConverter() {
    }

    public static String toString(long value) {
        return Long.toString(value);
    }

    /** With a numeric format such as "X8". */
    public static String toString(long value, String format) {
        return NumberUtil.format(value, format);
    }

    public static long parse(String value) {
        return NumberUtil.parse(value);
    }
}
