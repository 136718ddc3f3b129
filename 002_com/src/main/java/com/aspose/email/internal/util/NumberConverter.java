package com.aspose.email.internal.util;

import com.aspose.email.internal.globalization.DefaultCharset;

/** Numbers as text and back, with '.' as decimal point. */
public final class NumberConverter {
    private NumberConverter() {
    }

    public static String toString(long value) {
        return Long.toString(value);
    }

    public static String toText(int value) {
        return Integer.toString(value);
    }

    public static Integer fromInt(int value) {
        return Integer.valueOf(value);
    }

    public static String format(float value, DefaultCharset culture) {
        return NumberStyles.toString(Double.parseDouble(Float.toString(value)));
    }

    public static String formatInt64(long value, DefaultCharset culture) {
        return Long.toString(value);
    }

    public static long parseInt64(String value, DefaultCharset culture) {
        return NumberStyles.parse(value, NumberStyles.INTEGER, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    /** Reads a float; the style flags allow white space, sign, decimal point and exponent. */
    public static boolean tryParse(String value, int styles, DefaultCharset culture, float[] result) {
        result[0] = 0;
        if (value == null)
            return false;
        String s = value.trim();
        if (!s.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?"))
            return false;
        result[0] = Float.parseFloat(s);
        return true;
    }
}
