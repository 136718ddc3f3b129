package com.aspose.email.internal.util;

/** Minimum of two values. */
public final class MathExtensions {
    private MathExtensions() {
    }

    public static int min(int a, int b) {
        return java.lang.Math.min(a, b);
    }
}
