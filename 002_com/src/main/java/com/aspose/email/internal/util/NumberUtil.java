package com.aspose.email.internal.util;

import com.aspose.email.internal.globalization.DefaultCharset;

/** 64-bit whole numbers as text and back. */
public final class NumberUtil {
    private NumberUtil() {
    }

    public static String toString(long value) {
        return Long.toString(value);
    }

    /** With a numeric format such as "X8" or "D". */
    public static String format(long value, String format) {
        return StringUtils.formatValue(Long.valueOf(value), format);
    }

    public static String formatLong(long value, String format) {
        return format(value, format);
    }

    public static String longToString(long value, String format) {
        return format(value, format);
    }

    public static long parse(String value) {
        return NumberStyles.parse(value, NumberStyles.INTEGER, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    public static long parseWithStyles(String value, int styles) {
        return NumberStyles.parse(value, styles, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    public static long computeNameHash(String value, int styles) {
        return parseWithStyles(value, styles);
    }

    public static boolean tryParse(String value, long[] result) {
        return NumberStyles.tryParse(value, NumberStyles.INTEGER, Long.MIN_VALUE, Long.MAX_VALUE, result);
    }

    public static boolean tryParse(String value, int styles, DefaultCharset culture, long[] result) {
        return NumberStyles.tryParse(value, styles, Long.MIN_VALUE, Long.MAX_VALUE, result);
    }
}
