package com.aspose.email.internal.af;

import com.aspose.email.internal.regex.MatchCollection;

import java.util.List;

/** The matches of a regular expression, by another name (see {@code RegexMatchCollection}); what searches hand out. */
public class MatchList extends MatchCollection {
    public MatchList(List<SearchResult> matches) {
        super(matches);
    }
}
