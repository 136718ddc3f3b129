package com.aspose.email.internal.util;

/** Numbers to 16-bit whole numbers. */
public final class ConvertHelper {
    private ConvertHelper() {
    }

    /** The value, which must fit in 16 bits. */
    public static short toInt16(Object value) {
        return ContentHelper.toInt16(value);
    }
}
