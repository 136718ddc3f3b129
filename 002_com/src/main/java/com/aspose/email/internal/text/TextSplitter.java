package com.aspose.email.internal.text;

import com.aspose.email.internal.regex.Regex;

/** Splits text where a regular expression matches. */
public final class TextSplitter {
    private TextSplitter() {
    }

    public static String[] split(String input, String pattern) {
        return Regex.split(input, pattern);
    }
}
