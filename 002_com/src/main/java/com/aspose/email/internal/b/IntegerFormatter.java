package com.aspose.email.internal.b;

import com.aspose.email.internal.util.GenderConverter;

/** A whole number as text in a numeric format such as "X4" (see {@link GenderConverter}). */
public final class IntegerFormatter {
    private IntegerFormatter() {
    }

    public static String a(int value, String format) {
        return GenderConverter.format(value, format);
    }
}
