package com.aspose.email.internal.parsing;

import com.aspose.email.internal.regex.Regex;

/** Parses text with a pattern: the whole text must fit it. */
public final class Parser {
    private Parser() {
    }

    public static ParseResult parse(String text, String pattern) {
        return new ParseResult(Regex.match(text, "^(?:" + pattern + ")$"));
    }
}
