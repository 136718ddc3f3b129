package com.aspose.email.internal.util;

/** Reads bytes (0-255) written as whole numbers. */
public final class ByteParser {
    private ByteParser() {
    }

    public static byte parse(String value) {
        return (byte) NumberStyles.parse(value, NumberStyles.INTEGER, 0, 255);
    }

    /** By number-style flags (512: hexadecimal digits). */
    public static byte parse(String value, int styles) {
        return (byte) NumberStyles.parse(value, styles, 0, 255);
    }
}
