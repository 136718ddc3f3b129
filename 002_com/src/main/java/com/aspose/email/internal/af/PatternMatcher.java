package com.aspose.email.internal.af;

import com.aspose.email.internal.regex.Regex;

/** Regular expression searches given the pattern (see {@link Regex}). */
public final class PatternMatcher {
    private PatternMatcher() {
    }

    public static boolean isMatch(String input, String pattern) {
        return Regex.isMatch(input, pattern);
    }

    public static MatchList findAll(String input, String pattern) {
        return Regex.matches(input, pattern);
    }
}
