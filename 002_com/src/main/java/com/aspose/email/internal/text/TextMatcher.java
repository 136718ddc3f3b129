package com.aspose.email.internal.text;

import com.aspose.email.internal.regex.Regex;

/** Whether a regular expression matches somewhere in a text. */
public final class TextMatcher {
    private TextMatcher() {
    }

    public static boolean isMatch(String input, String pattern) {
        return Regex.isMatch(input, pattern);
    }
}
