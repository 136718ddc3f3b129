package com.aspose.email.internal.af;

import com.aspose.email.internal.regex.Regex;

/** Regular expression searches given the pattern (see {@link Regex}). */
public final class RegexSearch {
    private RegexSearch() {
    }

    public static RegexMatchResult b(String input, String pattern) {
        return new RegexMatchResult(Regex.match(input, pattern));
    }

    public static boolean e(String input, String pattern) {
        return Regex.isMatch(input, pattern);
    }
}
