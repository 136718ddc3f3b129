package com.aspose.email.internal.regex;

import com.aspose.email.internal.af.SearchResult;

/** Regular expression searches given the pattern (see {@link Regex}). */
public final class RegexUtils {
    private RegexUtils() {
    }

    public static SearchResult match(String input, String pattern, int options) {
        return Regex.match(input, pattern, options);
    }

    public static String[] split(String input, String pattern) {
        return Regex.split(input, pattern);
    }
}
