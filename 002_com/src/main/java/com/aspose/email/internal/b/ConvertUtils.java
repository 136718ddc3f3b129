package com.aspose.email.internal.b;

import com.aspose.email.system.exceptions.FormatException;

/** Whole numbers from text in a base (2, 8, 10 or 16). */
public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static long parseLong(String value, int radix) {
        // a NUL ends the digits, as in the fixed-width number fields of a tar header
        int end = value.indexOf('\0');
        try {
            return Long.parseLong(end < 0 ? value : value.substring(0, end), radix);
        } catch (NumberFormatException e) {
            throw new FormatException("Could not find any recognizable digits.");
        }
    }
}
