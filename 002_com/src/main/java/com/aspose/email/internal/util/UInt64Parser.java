package com.aspose.email.internal.util;

import java.math.BigInteger;

/** Reads unsigned 64-bit whole numbers; values above 2^63-1 keep their bits in the long. */
public final class UInt64Parser {
    private static final BigInteger MAX = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);

    private UInt64Parser() {
    }

    public static boolean tryParse(String value, long[] result) {
        result[0] = 0;
        if (value == null)
            return false;
        String s = value.trim();
        if (!s.matches("\\+?\\d+"))
            return false;
        BigInteger v = new BigInteger(s.startsWith("+") ? s.substring(1) : s);
        if (v.compareTo(MAX) > 0)
            return false;
        result[0] = v.longValue();
        return true;
    }
}
