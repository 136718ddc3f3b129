package com.aspose.email.internal.util;

/** Hash codes and equality of 64-bit numbers. */
public final class Int64Extension {
    private Int64Extension() {
    }

    public static int getHashCode(long value) {
        return (int) value ^ (int) (value >> 32);
    }

    public static boolean equals(long a, long b) {
        return a == b;
    }
}
