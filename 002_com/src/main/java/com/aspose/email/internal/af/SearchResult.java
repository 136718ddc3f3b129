package com.aspose.email.internal.af;

import com.aspose.email.internal.regex.TokenMatch;

import java.util.Map;
import java.util.regex.Matcher;

/**
 * A match of a regular expression, by another name (see {@code RegexMatch}); the class every search
 * hands out. {@code new SearchResult()} is a failed match.
 */
public class SearchResult extends TokenMatch {
    public SearchResult() {
    }

    public SearchResult(String input, Matcher matcher, Map<String, Integer> names, boolean rightToLeft, int endOfInput) {
        super(input, matcher, names, rightToLeft, endOfInput);
    }

    /** The text matched. */
    public String getMatch() {
        return getValue();
    }
}
