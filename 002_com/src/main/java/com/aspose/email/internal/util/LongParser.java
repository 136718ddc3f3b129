package com.aspose.email.internal.util;

/** Reads 64-bit whole numbers. */
public final class LongParser {
    private LongParser() {
    }

    public static boolean tryParse(String value, long[] result) {
        return NumberStyles.tryParse(value, NumberStyles.INTEGER, Long.MIN_VALUE, Long.MAX_VALUE, result);
    }

    public static boolean parseLong(String value, long[] result) {
        return tryParse(value, result);
    }
}
