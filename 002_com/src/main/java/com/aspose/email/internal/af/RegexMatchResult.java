package com.aspose.email.internal.af;

/** A match of a regular expression (see {@link SearchResult}); c() is its text. */
public class RegexMatchResult {
    private final SearchResult match;

    RegexMatchResult(SearchResult match) {
        this.match = match;
    }

    public boolean a() {
        return match.isSuccess();
    }

    public String c() {
        return match.getValue();
    }
}
