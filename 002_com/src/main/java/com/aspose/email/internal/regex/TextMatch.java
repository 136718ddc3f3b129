package com.aspose.email.internal.regex;

import java.util.Map;
import java.util.regex.Matcher;

/** A match of a regular expression, by another name (see {@link RegexMatch}). */
public class TextMatch extends Match {
    public TextMatch() {
    }

    protected TextMatch(String input, Matcher matcher, Map<String, Integer> names, boolean rightToLeft, int endOfInput) {
        super(input, matcher, names, rightToLeft, endOfInput);
    }
}
