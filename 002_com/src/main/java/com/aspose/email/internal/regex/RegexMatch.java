package com.aspose.email.internal.regex;

import com.aspose.email.internal.af.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * One match of a regular expression: its text, place and groups, and the way to the next match.
 * The library reaches the same match under the names Match, TextMatch, SearchMatch, TokenMatch and
 * SearchResult; those classes extend this one in a line, and searches hand out the last of them,
 * so one match serves every name.
 */
public class RegexMatch extends Group {
    private final String input;
    private final Matcher matcher;
    private final Map<String, Integer> names;
    private final Group[] groups;
    private final boolean rightToLeft;
    private final int endOfInput;

    /** A failed match. */
    public RegexMatch() {
        super("", 0, 0, false);
        this.input = null;
        this.matcher = null;
        this.names = null;
        this.groups = new Group[]{this};
        this.rightToLeft = false;
        this.endOfInput = 0;
    }

    protected RegexMatch(String input, Matcher matcher, Map<String, Integer> names, boolean rightToLeft, int endOfInput) {
        super(input.substring(matcher.start(), matcher.end()), matcher.start(), matcher.end() - matcher.start(), true);
        this.input = input;
        this.matcher = matcher;
        this.names = names;
        this.rightToLeft = rightToLeft;
        this.endOfInput = endOfInput;
        this.groups = new Group[matcher.groupCount() + 1];
        this.groups[0] = this;
        for (int i = 1; i <= matcher.groupCount(); i++) {
            int start = matcher.start(i);
            groups[i] = start < 0 ? new Group("", 0, 0, false) : new Group(matcher.group(i), start, matcher.end(i) - start, true);
        }
    }

    public GroupList getGroups() {
        return new GroupList(groups, names);
    }

    /** The match after this one in the same text; a failed match when there is none. */
    public SearchResult nextMatch() {
        if (matcher == null)
            return new SearchResult();
        if (rightToLeft)
            return Regex.lastMatch(input, matcher, names, getIndex(), getLength() == 0);
        int from = getLength() == 0 ? getIndex() + 1 : getIndex() + getLength();
        if (from > endOfInput || !matcher.find(from) || matcher.end() > endOfInput)
            return new SearchResult();
        return new SearchResult(input, matcher, names, false, endOfInput);
    }

    /** The groups of a match, by number or by name. */
    public static class GroupList {
        private final Group[] groups;
        private final Map<String, Integer> names;

        GroupList(Group[] groups, Map<String, Integer> names) {
            this.groups = groups;
            this.names = names;
        }

        /** The group; a failed group when there is no such number. */
        public Group get(int index) {
            return index >= 0 && index < groups.length ? groups[index] : new Group("", 0, 0, false);
        }

        /** The named group; a failed group when there is no such name. */
        public Group get(String name) {
            Integer index = names == null ? null : names.get(name);
            if (index == null) {
                try {
                    return get(Integer.parseInt(name));
                } catch (NumberFormatException e) {
                    return new Group("", 0, 0, false);
                }
            }
            return get(index);
        }

        public Group getGroup(String name) {
            return get(name);
        }

        public Group getGroup(int index) {
            return get(index);
        }

        public int getCount() {
            return groups.length;
        }

        public int size() {
            return groups.length;
        }

        public List<Group> toList() {
            List<Group> list = new ArrayList<Group>();
            for (Group g : groups)
                list.add(g);
            return list;
        }
    }
}
