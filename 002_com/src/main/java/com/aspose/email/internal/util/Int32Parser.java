package com.aspose.email.internal.util;

/** Reads 32-bit whole numbers. */
public final class Int32Parser {
    private Int32Parser() {
    }

    public static boolean tryParse(String value, int[] result) {
        return IntConverter.tryParse(value, result);
    }
}
