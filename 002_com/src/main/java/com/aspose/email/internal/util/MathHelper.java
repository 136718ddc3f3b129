package com.aspose.email.internal.util;

/** Minimum of two values. */
public final class MathHelper {
    private MathHelper() {
    }

    public static int min(int a, int b) {
        return java.lang.Math.min(a, b);
    }

    public static BigNumber ceiling(BigNumber value) {
        return BigNumber.ceiling(value);
    }

    public static long min(long a, long b) {
        return java.lang.Math.min(a, b);
    }
}
