package com.aspose.email.internal.regex;

/** A regular expression (see {@link Regex}), by another name. */
public class RegexPattern extends Regex {
    public RegexPattern(String pattern) {
        super(pattern);
    }
}
