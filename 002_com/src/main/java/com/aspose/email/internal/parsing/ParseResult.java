package com.aspose.email.internal.parsing;

import com.aspose.email.internal.regex.Group;
import com.aspose.email.internal.regex.RegexMatch;

/** Whether a text fitted a pattern, and its parts: the root's children are the numbered groups. */
public class ParseResult {
    private final RegexMatch match;

    ParseResult(RegexMatch match) {
        this.match = match;
    }

    public boolean isValid() {
        return match.isSuccess();
    }

    public ParseResult getRoot() {
        return this;
    }

    /** The part of group {@code index} (0: the whole match). */
    public Group getChild(int index) {
        return match.getGroups().get(index);
    }
}
