package com.aspose.email.internal.util;

/** The string helpers of {@link StringUtils}, by another name, with a few of its own. */
public final class StringHelper extends StringUtils {
    private StringHelper() {
    }

    public static String[] splitOn(String value, char separator) {
        return split(value, separator);
    }

    public static int indexOfFrom(String value, String part, int start, short comparisonType) {
        return indexOf(value, part, start, comparisonType);
    }

    /** Keys of the library's string switches are matched as written. */
    public static String normalizeParameter(String value) {
        return value;
    }

    /** Line breaks of an address become ", ". */
    public static String normalizeSeparators(String value) {
        return value.replace("\r\n", ", ").replace("\n", ", ").replace("\r", ", ");
    }
}
