package com.aspose.email.internal.b;

import com.aspose.email.internal.util.StringUtils;

/** String helpers (see {@link StringUtils}) under the names the obfuscated library files use. */
public final class StringFunctions {
    /** The empty string. */
    public static final String a = "";

    private StringFunctions() {
    }

    public static boolean a(String value) {
        return StringUtils.isNullOrEmpty(value);
    }

    public static String a(String format, Object[] args) {
        return StringUtils.format(format, args);
    }

    public static String a(Object[] parts) {
        return StringUtils.concatObjects(parts);
    }

    public static String a(String[] parts) {
        return StringUtils.concat(parts);
    }

    /** Substring by start and length. */
    public static String b(String value, int start, int length) {
        return StringUtils.substring(value, start, length);
    }

    public static boolean e(String a, String b) {
        return StringUtils.areEqual(a, b);
    }

    /** Whether the text begins with the prefix, regardless of case (a message class and its base class). */
    public static boolean j(String value, String prefix) {
        return value != null && StringUtils.startsWith(value, prefix, (short) 5);
    }
}
