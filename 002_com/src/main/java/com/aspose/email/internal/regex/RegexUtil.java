package com.aspose.email.internal.regex;

import com.aspose.email.internal.af.MatchList;

/** Regular expression searches given the pattern (see {@link Regex}). */
public final class RegexUtil {
    private RegexUtil() {
    }

    public static MatchList matches(String input, String pattern, int options) {
        return Regex.matches(input, pattern, options);
    }

    public static String replace(String input, String pattern, String replacement) {
        return Regex.replace(input, pattern, replacement);
    }
}
