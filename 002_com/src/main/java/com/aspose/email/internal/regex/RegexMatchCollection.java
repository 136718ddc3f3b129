package com.aspose.email.internal.regex;

import com.aspose.email.internal.af.SearchResult;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The matches of a regular expression in a text, in order. The library reaches it under the names
 * MatchCollection and MatchList too; those extend this class, and searches hand out MatchList.
 */
public class RegexMatchCollection implements Iterable<TextMatch> {
    private final List<SearchResult> matches;

    protected RegexMatchCollection(List<SearchResult> matches) {
        this.matches = matches;
    }

    public SearchResult get(int index) {
        return matches.get(index);
    }

    public SearchResult getItem(int index) {
        return matches.get(index);
    }

    public SearchResult get_Item(int index) {
        return matches.get(index);
    }

    public int getCount() {
        return matches.size();
    }

    public int count() {
        return matches.size();
    }

    public int size() {
        return matches.size();
    }

    public List<SearchResult> toList() {
        return new java.util.ArrayList<SearchResult>(matches);
    }

    @Override
    public Iterator<TextMatch> iterator() {
        return Collections.<TextMatch>unmodifiableList(matches).iterator();
    }
}
