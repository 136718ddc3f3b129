package com.aspose.email.internal.util;

import com.aspose.email.internal.globalization.DefaultCharset;

/** Bytes (0-255) as text and back. */
public final class BytePrimitiveParser {
    private BytePrimitiveParser() {
    }

    public static String toString(byte value) {
        return Integer.toString(value & 0xFF);
    }

    /** With a numeric format such as "X2". */
    public static String format(byte value, String format) {
        return StringUtils.formatValue(Integer.valueOf(value & 0xFF), format);
    }

    public static byte parseByte(String value, int styles, DefaultCharset culture) {
        return (byte) NumberStyles.parse(value, styles, 0, 255);
    }

    public static boolean tryParse(String value, byte[] result) {
        long[] parsed = new long[1];
        boolean ok = NumberStyles.tryParse(value, NumberStyles.INTEGER, 0, 255, parsed);
        result[0] = (byte) parsed[0];
        return ok;
    }
}
