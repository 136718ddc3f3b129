package com.aspose.email.internal.util;

/** Reads unsigned 32-bit whole numbers. */
public final class UInt32Parser {
    private UInt32Parser() {
    }

    public static boolean tryParse(String value, long[] result) {
        return NumberStyles.tryParse(value, NumberStyles.INTEGER & ~4, 0, 0xFFFFFFFFL, result);
    }
}
