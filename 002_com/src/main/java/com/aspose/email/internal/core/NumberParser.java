package com.aspose.email.internal.core;

import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.NumberUtil;

/** Reads 32-bit whole numbers, also by number-style flags (515: hexadecimal around white space). */
public final class NumberParser {
    private NumberParser() {
    }

    public static int parseInt(String value) {
        return GenderConverter.parse(value);
    }

    /** Hexadecimal digits keep their bits: "FFFFFFFF" is -1. */
    public static int parse(String value, int styles) {
        return (int) NumberUtil.parseWithStyles(value, styles);
    }
}
