package com.aspose.email.internal.util;

/** Arithmetic helpers; rounding is half to even. */
public final class Math {
    private Math() {
    }

    public static int abs(int value) {
        if (value == Integer.MIN_VALUE)
            throw new ArithmeticException("Negating the minimum value of a twos complement number is invalid.");
        return java.lang.Math.abs(value);
    }

    public static long abs(long value) {
        if (value == Long.MIN_VALUE)
            throw new ArithmeticException("Negating the minimum value of a twos complement number is invalid.");
        return java.lang.Math.abs(value);
    }

    public static double abs(double value) {
        return java.lang.Math.abs(value);
    }

    public static int min(int a, int b) {
        return java.lang.Math.min(a, b);
    }

    public static long min(long a, long b) {
        return java.lang.Math.min(a, b);
    }

    public static double min(double a, double b) {
        return java.lang.Math.min(a, b);
    }

    public static int max(int a, int b) {
        return java.lang.Math.max(a, b);
    }

    public static long max(long a, long b) {
        return java.lang.Math.max(a, b);
    }

    public static double max(double a, double b) {
        return java.lang.Math.max(a, b);
    }

    /** The smaller of the two: {@code value} capped at {@code limit}. */
    public static int limit(int limit, int value) {
        return java.lang.Math.min(limit, value);
    }

    public static double ceiling(double value) {
        return java.lang.Math.ceil(value);
    }

    public static double floor(double value) {
        return java.lang.Math.floor(value);
    }

    public static double round(double value) {
        return java.lang.Math.rint(value);
    }

    public static int sign(int value) {
        return Integer.signum(value);
    }

    public static int sign(double value) {
        if (Double.isNaN(value))
            throw new ArithmeticException("Function does not accept floating point Not-a-Number values.");
        return (int) java.lang.Math.signum(value);
    }
}
