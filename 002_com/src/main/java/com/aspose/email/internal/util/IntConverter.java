package com.aspose.email.internal.util;

/** 32-bit whole numbers as text and back. */
public final class IntConverter {
    private IntConverter() {
    }

    public static String format(int value) {
        return Integer.toString(value);
    }

    public static String toString(int value) {
        return Integer.toString(value);
    }

    public static String indexToString(int value) {
        return Integer.toString(value);
    }

    public static int parse(String value) {
        return (int) NumberStyles.parse(value, NumberStyles.INTEGER, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public static boolean tryParse(String value, int[] result) {
        long[] parsed = new long[1];
        boolean ok = NumberStyles.tryParse(value, NumberStyles.INTEGER, Integer.MIN_VALUE, Integer.MAX_VALUE, parsed);
        result[0] = (int) parsed[0];
        return ok;
    }

    public static boolean parseInt(String value, int[] result) {
        return tryParse(value, result);
    }
}
