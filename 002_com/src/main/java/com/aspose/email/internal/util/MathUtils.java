package com.aspose.email.internal.util;

/** Division rounding up. */
public final class MathUtils {
    private MathUtils() {
    }

    /** a / b rounded up, for a &gt;= 0 and b &gt; 0. */
    public static int ceilDiv(int a, int b) {
        return (a + b - 1) / b;
    }
}
