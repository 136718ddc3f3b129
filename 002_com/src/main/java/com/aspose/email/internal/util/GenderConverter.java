package com.aspose.email.internal.util;

import com.aspose.email.internal.globalization.DefaultCharset;

/** Whole numbers as text and back, in invariant form. */
public final class GenderConverter {
    private GenderConverter() {
    }

    public static String toString(int value) {
        return Integer.toString(value);
    }

    public static String toText(int value) {
        return Integer.toString(value);
    }

    public static String intToString(int value) {
        return Integer.toString(value);
    }

    public static String toDecimalString(int value) {
        return Integer.toString(value);
    }

    public static String convert(int value) {
        return Integer.toString(value);
    }

    public static String convert(int value, DefaultCharset culture) {
        return Integer.toString(value);
    }

    public static String format(int value) {
        return Integer.toString(value);
    }

    public static String format(int value, DefaultCharset culture) {
        return Integer.toString(value);
    }

    /** With a numeric format such as "00", "D2" or "X". */
    public static String format(int value, String format) {
        return StringUtils.formatValue(Integer.valueOf(value), format);
    }

    public static String formatInt(int value, String format) {
        return format(value, format);
    }

    public static String pad(int value, String format) {
        return format(value, format);
    }

    public static Integer toValue(int value) {
        return Integer.valueOf(value);
    }

    public static Integer fromInt32(int value) {
        return Integer.valueOf(value);
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    /** Parses a whole number around white space; fails with FormatException. */
    public static int parse(String value) {
        return (int) NumberStyles.parse(value, NumberStyles.INTEGER, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public static int parseInt(String value) {
        return parse(value);
    }

    /** With the number styles (1 leading and 2 trailing white space, 512 hexadecimal digits). */
    public static int parseInt(String value, int styles) {
        return (int) NumberStyles.parse(value, styles, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public static int toInt(String value) {
        return parse(value);
    }

    public static int toInt32(String value) {
        return value == null ? 0 : parse(value);
    }

    public static boolean tryParse(String value, int[] result) {
        try {
            result[0] = parse(value);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }
}
