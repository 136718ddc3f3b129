package com.aspose.email.internal.util;

/** 64-bit whole numbers as text and back. */
public final class Int64Parser {
    private Int64Parser() {
    }

    public static String format(long value) {
        return Long.toString(value);
    }

    public static String toString(long value) {
        return Long.toString(value);
    }

    public static long parse(String value) {
        return NumberStyles.parse(value, NumberStyles.INTEGER, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    public static long parse(String value, int styles) {
        return NumberStyles.parse(value, styles, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    public static boolean tryParse(String value, long[] result) {
        return NumberStyles.tryParse(value, NumberStyles.INTEGER, Long.MIN_VALUE, Long.MAX_VALUE, result);
    }
}
