package com.aspose.email.internal.util;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Reads whole numbers by number-style flags: 1 leading white, 2 trailing white, 4 leading sign,
 * 32 decimal point, 128 exponent, 512 hexadecimal digits (then no sign).
 */
final class NumberStyles {
    static final int INTEGER = 7;

    private NumberStyles() {
    }

    static long parse(String value, int styles, long min, long max) {
        if (value == null)
            throw new ArgumentNullException("s");
        String s = value;
        if ((styles & 1) != 0)
            s = StringUtils.trimStart(s);
        if ((styles & 2) != 0)
            s = StringUtils.trimEnd(s);
        if (s.length() == 0)
            throw new FormatException("Input string was not in a correct format.");
        if ((styles & 512) != 0) {
            for (int i = 0; i < s.length(); i++) {
                if (Character.digit(s.charAt(i), 16) < 0)
                    throw new FormatException("Input string was not in a correct format.");
            }
            java.math.BigInteger big = new java.math.BigInteger(s, 16);
            if (big.bitLength() > 64 || (max <= Integer.MAX_VALUE && big.bitLength() > 32))
                throw new FormatException("Value was either too large or too small.");
            long v = big.longValue();
            if (max == Integer.MAX_VALUE)
                v = (int) v; // hexadecimal reads the bits of the type
            return v;
        }
        if (s.charAt(0) == '+' || s.charAt(0) == '-') {
            if ((styles & 4) == 0)
                throw new FormatException("Input string was not in a correct format.");
        }
        long v;
        try {
            v = Long.parseLong(s.charAt(0) == '+' ? s.substring(1) : s);
        } catch (NumberFormatException e) {
            if ((styles & (32 | 128)) == 0 || !s.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?"))
                throw new FormatException("Input string was not in a correct format.");
            double d = Double.parseDouble(s);
            if (d != java.lang.Math.rint(d))
                throw new FormatException("Value was either too large or too small.");
            v = (long) d;
        }
        if (v < min || v > max)
            throw new FormatException("Value was either too large or too small.");
        return v;
    }

    static boolean tryParse(String value, int styles, long min, long max, long[] result) {
        try {
            result[0] = parse(value, styles, min, max);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }

    /** Reads a floating point number written with '.' as decimal point. */
    static double parseDouble(String value) {
        if (value == null)
            throw new ArgumentNullException("s");
        String s = value.trim();
        if (!s.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?"))
            throw new FormatException("Input string was not in a correct format.");
        return Double.parseDouble(s);
    }

    /** Text of a double as .NET writes it: whole numbers without a fraction, else the shortest form. */
    static String toString(double value) {
        if (Double.isNaN(value))
            return "NaN";
        if (Double.isInfinite(value))
            return value > 0 ? "Infinity" : "-Infinity";
        if (value == java.lang.Math.rint(value) && java.lang.Math.abs(value) < 1e15)
            return Long.toString((long) value);
        String s = java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
        return s;
    }
}
