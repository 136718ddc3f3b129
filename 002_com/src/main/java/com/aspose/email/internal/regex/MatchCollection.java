package com.aspose.email.internal.regex;

import com.aspose.email.internal.af.SearchResult;

import java.util.List;

/** The matches of a regular expression, by another name (see {@link RegexMatchCollection}). */
public class MatchCollection extends RegexMatchCollection {
    protected MatchCollection(List<SearchResult> matches) {
        super(matches);
    }
}
