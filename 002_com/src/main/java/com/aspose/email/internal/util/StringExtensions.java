package com.aspose.email.internal.util;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.globalization.DefaultCharset;

/** The string helpers of {@link StringUtils}, by another name, with a few of its own. */
public final class StringExtensions extends StringUtils {
    private StringExtensions() {
    }

    public static boolean isNullOrWhiteSpace(String value) {
        return isBlank(value);
    }

    public static String append(String value, String text) {
        return concat(value, text);
    }

    public static String insertAt(String value, int index, String text) {
        return insert(value, index, text);
    }

    public static String[] splitChars(String value, char[] separators, short options) {
        return split(value, separators, options);
    }

    public static boolean startsWithIgnoreCase(String value, String prefix, boolean ignoreCase, DefaultCharset culture) {
        return value.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /** The text as the bytes of {@code encoding} read back as {@code charsetName} would read them. */
    public static String convert(String value, EncodingProvider encoding, String charsetName) {
        return EncodingProvider.fromName(charsetName).getString(encoding.getBytes(value));
    }

    /** The text as the bytes of {@code charsetName} read back as {@code encoding} would read them. */
    public static String convert(String value, String charsetName, EncodingProvider encoding) {
        return encoding.getString(EncodingProvider.fromName(charsetName).getBytes(value));
    }
}
