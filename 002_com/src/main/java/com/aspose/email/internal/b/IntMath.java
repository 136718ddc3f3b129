package com.aspose.email.internal.b;

/** The smaller of two numbers. */
public final class IntMath {
    private IntMath() {
    }

    public static int b(int a, int b) {
        return java.lang.Math.min(a, b);
    }
}
