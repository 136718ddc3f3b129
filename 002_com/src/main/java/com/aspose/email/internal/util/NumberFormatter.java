package com.aspose.email.internal.util;

import com.aspose.email.internal.globalization.DefaultCharset;

/** Numbers as text, with numeric formats such as "X8", "D2" or "0.00". */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(int value) {
        return Integer.toString(value);
    }

    public static String format(long value, String format) {
        return StringUtils.formatValue(Long.valueOf(value), format);
    }

    public static String format(double value, String format) {
        if (format == null || format.length() == 0)
            return NumberStyles.toString(value);
        return StringUtils.formatValue(Double.valueOf(value), format);
    }

    public static String format(double value, DefaultCharset culture) {
        return NumberStyles.toString(value);
    }
}
