package com.aspose.email.internal.util;

/** Minimum of two values. */
public final class MathHelper {
    private MathHelper() {
    }

    public static int min(int a, int b) {
        return java.lang.Math.min(a, b);
    }

    public static long min(long a, long b) {
        return java.lang.Math.min(a, b);
    }
}
