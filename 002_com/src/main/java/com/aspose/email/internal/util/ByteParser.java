package com.aspose.email.internal.util;

/** Reads bytes (0-255) written as whole numbers. */
public final class ByteParser {
    private ByteParser() {
    }

    public static byte parse(String value) {
        return (byte) NumberStyles.parse(value, NumberStyles.INTEGER, 0, 255);
    }
}
