package com.aspose.email.internal.regex;

import com.aspose.email.internal.af.MatchList;
import com.aspose.email.internal.af.SearchResult;
import com.aspose.email.internal.af.TextMatches;

/** Searches text with regular expressions (see {@link Regex}), under the names the library gives them. */
public class TextSearcher extends Regex {
    public TextSearcher(String pattern) {
        super(pattern);
    }

    public TextSearcher(String pattern, int options) {
        super(pattern, options);
    }

    public SearchResult search(String input) {
        return match(input);
    }

    public boolean matches(String input, int start) {
        return match(input, start).isSuccess();
    }

    public static SearchResult search(String input, String pattern) {
        return match(input, pattern);
    }

    /** All matches. */
    public static TextMatches search(String input, String pattern, int options) {
        return new TextMatches(matches(input, pattern, options));
    }

    public static SearchResult find(String input, String pattern) {
        return match(input, pattern);
    }

    public static SearchResult matchPattern(String input, String pattern) {
        return match(input, pattern);
    }

    public static MatchList findMatches(String input, String pattern) {
        return matches(input, pattern);
    }

    public static boolean containsPattern(String input, String pattern) {
        return isMatch(input, pattern);
    }

    public static boolean isMatchWithOptions(String input, String pattern, int options) {
        return isMatch(input, pattern, options);
    }

    public static boolean matchesAt(String input, String pattern, int options) {
        return isMatch(input, pattern, options);
    }

    /** Splits a folder path at each occurrence of the delimiter (taken as plain text). */
    public static String[] splitPath(String path, String delimiter) {
        return split(path, escape(delimiter));
    }
}
