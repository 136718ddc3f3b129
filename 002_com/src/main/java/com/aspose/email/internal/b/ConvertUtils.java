package com.aspose.email.internal.b;

import com.aspose.email.system.exceptions.FormatException;

/** Whole numbers from text in a base (2, 8, 10 or 16). */
public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static long parseLong(String value, int radix) {
        try {
            return Long.parseLong(value, radix);
        } catch (NumberFormatException e) {
            throw new FormatException("Could not find any recognizable digits.");
        }
    }
}
