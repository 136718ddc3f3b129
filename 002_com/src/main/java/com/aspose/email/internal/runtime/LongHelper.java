package com.aspose.email.internal.runtime;

/** Hash codes of 64-bit numbers: the two halves combined. */
public final class LongHelper {
    private LongHelper() {
    }

    public static int getHashCode(long value) {
        return (int) value ^ (int) (value >> 32);
    }
}
