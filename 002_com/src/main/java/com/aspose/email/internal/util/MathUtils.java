package com.aspose.email.internal.util;

/** Division rounding up. */
public final class MathUtils {
    private MathUtils() {
    }

    public static long min(long a, long b) {
        return java.lang.Math.min(a, b);
    }

    /** a / b rounded up, for a &gt;= 0 and b &gt; 0. */
    public static int ceilDiv(int a, int b) {
        return (a + b - 1) / b;
    }
}
