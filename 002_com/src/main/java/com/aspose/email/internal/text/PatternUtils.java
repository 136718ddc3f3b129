package com.aspose.email.internal.text;

import com.aspose.email.internal.regex.Regex;

/** Regular expression replacing and splitting given the pattern (see {@link Regex}). */
public final class PatternUtils {
    private PatternUtils() {
    }

    public static String replace(String input, String pattern, String replacement) {
        return Regex.replace(input, pattern, replacement);
    }

    public static String[] split(String input, String pattern) {
        return Regex.split(input, pattern);
    }
}
