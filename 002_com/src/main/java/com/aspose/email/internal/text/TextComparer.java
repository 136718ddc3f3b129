package com.aspose.email.internal.text;

import com.aspose.email.internal.regex.Regex;

/** Whether a regular expression matches somewhere in a text. */
public final class TextComparer {
    private TextComparer() {
    }

    public static boolean matches(String input, String pattern) {
        return Regex.isMatch(input, pattern);
    }
}
