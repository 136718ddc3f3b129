package com.aspose.email.internal.af;

import com.aspose.email.internal.regex.RegexMatchCollection;

/** The matches of a regular expression, by another name (see {@code RegexMatchCollection}). */
public class TextMatches extends MatchList {
    public TextMatches(RegexMatchCollection matches) {
        super(matches.toList());
    }
}
