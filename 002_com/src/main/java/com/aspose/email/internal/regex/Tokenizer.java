package com.aspose.email.internal.regex;

/** A regular expression used to cut text into tokens (see {@link Regex}). */
public class Tokenizer extends Regex {
    public Tokenizer(String pattern, int options) {
        super(pattern, options);
    }
}
