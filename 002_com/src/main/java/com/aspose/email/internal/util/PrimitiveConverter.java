package com.aspose.email.internal.util;

/** 64-bit whole numbers as text. */
public final class PrimitiveConverter {
    private PrimitiveConverter() {
    }

    public static String longToString(long value) {
        return Long.toString(value);
    }
}
