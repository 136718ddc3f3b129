package com.aspose.email.internal.util;

/** Text of values and whole numbers from text. */
public final class Convert {
    private Convert() {
    }

    public static int toInt32(String value) {
        return value == null ? 0 : GenderConverter.parse(value);
    }

    public static String toStringValue(Object value) {
        return value == null ? StringUtils.EMPTY : value.toString();
    }
}
