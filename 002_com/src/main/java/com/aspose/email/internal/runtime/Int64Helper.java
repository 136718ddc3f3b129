package com.aspose.email.internal.runtime;

import com.aspose.email.internal.util.NumberUtil;

/** 64-bit whole numbers as text, with numeric formats such as "D2". */
public final class Int64Helper {
    private Int64Helper() {
    }

    public static int getHashCode(long value) {
        return (int) value ^ (int) (value >> 32);
    }

    public static String format(long value, String format) {
        return NumberUtil.format(value, format);
    }
}
