package com.aspose.email.internal.util;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/** Booleans as text: written "True" and "False", read in any case around white space. */
public final class BoolParser {
    private BoolParser() {
    }

    public static String toString(boolean value) {
        return value ? "True" : "False";
    }

    public static String format(boolean value) {
        return toString(value);
    }

    public static String toText(boolean value) {
        return toString(value);
    }

    public static String toText(Boolean value) {
        return value == null ? StringUtils.EMPTY : toString(value.booleanValue());
    }

    public static boolean parse(String value) {
        boolean[] result = new boolean[1];
        if (value == null)
            throw new ArgumentNullException("value");
        if (!tryParse(value, result))
            throw new FormatException("String was not recognized as a valid Boolean.");
        return result[0];
    }

    public static boolean tryParse(String value, boolean[] result) {
        result[0] = false;
        if (value == null)
            return false;
        String s = value.trim();
        if (s.equalsIgnoreCase("True")) {
            result[0] = true;
            return true;
        }
        return s.equalsIgnoreCase("False");
    }
}
