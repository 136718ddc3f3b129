package com.aspose.email.internal.patterns;

import com.aspose.email.internal.regex.Regex;

/** A regular expression (see {@link Regex}), by another name. */
public class TextPattern extends Regex {
    public TextPattern(String pattern) {
        super(pattern);
    }
}
