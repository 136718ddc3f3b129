package com.aspose.email.internal.regex;

import com.aspose.email.internal.af.MatchList;
import com.aspose.email.internal.af.SearchResult;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * A regular expression in the syntax and with the options the library writes them:
 * 1 ignore case, 2 multi-line, 4 explicit capture (only named groups capture), 16 single-line,
 * 32 ignore pattern white space, 64 right to left (matches are found from the end).
 * Replacements use $1, ${name}, $0 or $&amp; and $$; a backslash in them is plain text.
 */
public class Regex {
    private final String pattern;
    private final int options;
    private final Pattern compiled;
    private final Map<String, Integer> names;

    public Regex(String pattern) {
        this(pattern, 0);
    }

    public Regex(String pattern, int options) {
        if (pattern == null)
            throw new ArgumentNullException("pattern");
        this.pattern = pattern;
        this.options = options;
        String javaPattern = (options & 4) != 0 ? explicitCapture(pattern) : pattern;
        try {
            this.compiled = Pattern.compile(javaPattern, flags(options));
        } catch (PatternSyntaxException e) {
            throw new ArgumentException("Invalid pattern '" + pattern + "': " + e.getDescription());
        }
        this.names = groupNames(javaPattern);
    }

    private static int flags(int options) {
        int flags = 0;
        if ((options & 1) != 0)
            flags |= Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
        if ((options & 2) != 0)
            flags |= Pattern.MULTILINE;
        if ((options & 16) != 0)
            flags |= Pattern.DOTALL;
        if ((options & 32) != 0)
            flags |= Pattern.COMMENTS;
        return flags;
    }

    /** Unnamed groups "(" become non-capturing "(?:". */
    private static String explicitCapture(String pattern) {
        StringBuilder sb = new StringBuilder(pattern.length() + 8);
        boolean inClass = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\\' && i + 1 < pattern.length()) {
                sb.append(c).append(pattern.charAt(++i));
                continue;
            }
            if (c == '[')
                inClass = true;
            else if (c == ']')
                inClass = false;
            sb.append(c);
            if (c == '(' && !inClass && (i + 1 >= pattern.length() || pattern.charAt(i + 1) != '?'))
                sb.append("?:");
        }
        return sb.toString();
    }

    /** Group names and numbers: capturing groups counted from the left, as Java numbers them. */
    private static Map<String, Integer> groupNames(String pattern) {
        Map<String, Integer> names = new HashMap<String, Integer>();
        int number = 0;
        boolean inClass = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\\') {
                i++;
                continue;
            }
            if (c == '[')
                inClass = true;
            else if (c == ']')
                inClass = false;
            if (c != '(' || inClass)
                continue;
            if (i + 1 < pattern.length() && pattern.charAt(i + 1) == '?') {
                if (i + 2 < pattern.length() && pattern.charAt(i + 2) == '<' && i + 3 < pattern.length()
                        && pattern.charAt(i + 3) != '=' && pattern.charAt(i + 3) != '!') {
                    number++;
                    int end = pattern.indexOf('>', i);
                    if (end > 0)
                        names.put(pattern.substring(i + 3, end), number);
                }
            } else {
                number++;
            }
        }
        return names;
    }

    private boolean rightToLeft() {
        return (options & 64) != 0;
    }

    // ---- one regular expression

    public String getPattern() {
        return pattern;
    }

    public boolean isMatch(String input) {
        return compiled.matcher(checked(input)).find();
    }

    public SearchResult match(String input) {
        return match(input, rightToLeft() ? checked(input).length() : 0);
    }

    /** The first match at or after {@code start} (right to left: the last one before it). */
    public SearchResult match(String input, int start) {
        Matcher matcher = compiled.matcher(checked(input));
        if (rightToLeft())
            return lastMatch(input, matcher, names, start, false);
        if (start > input.length() || !matcher.find(start))
            return new SearchResult();
        return new SearchResult(input, matcher, names, false, input.length());
    }

    public SearchResult find(String input) {
        return match(input);
    }

    public SearchResult findFrom(String input, int start) {
        return match(input, start);
    }

    public MatchList matches(String input) {
        List<SearchResult> found = new ArrayList<SearchResult>();
        Matcher matcher = compiled.matcher(checked(input));
        int from = 0;
        while (from <= input.length() && matcher.find(from)) {
            Matcher own = compiled.matcher(input);
            own.find(matcher.start());
            found.add(new SearchResult(input, own, names, false, input.length()));
            from = matcher.end() == matcher.start() ? matcher.end() + 1 : matcher.end();
        }
        if (rightToLeft())
            java.util.Collections.reverse(found);
        return new MatchList(found);
    }

    public String replace(String input, String replacement) {
        return compiled.matcher(checked(input)).replaceAll(javaReplacement(replacement));
    }

    public String[] split(String input) {
        return compiled.split(checked(input), -1);
    }

    // ---- the same, given the pattern

    public static boolean isMatch(String input, String pattern) {
        return new Regex(pattern).isMatch(input);
    }

    public static boolean isMatch(String input, String pattern, int options) {
        return new Regex(pattern, options).isMatch(input);
    }

    /** Whether the whole text matches. */
    public static boolean isValid(String input, String pattern, int options) {
        return new Regex(pattern, options).compiled.matcher(checked(input)).matches();
    }

    public static SearchResult match(String input, String pattern) {
        return new Regex(pattern).match(input);
    }

    public static SearchResult match(String input, String pattern, int options) {
        return new Regex(pattern, options).match(input);
    }

    public static MatchList matches(String input, String pattern) {
        return new Regex(pattern).matches(input);
    }

    public static MatchList matches(String input, String pattern, int options) {
        return new Regex(pattern, options).matches(input);
    }

    public static String replace(String input, String pattern, String replacement) {
        return new Regex(pattern).replace(input, replacement);
    }

    public static String replace(String input, String pattern, String replacement, int options) {
        return new Regex(pattern, options).replace(input, replacement);
    }

    public static String[] split(String input, String pattern) {
        return new Regex(pattern).split(input);
    }

    /** Escapes the characters that have a meaning in a pattern. */
    public static String escape(String text) {
        StringBuilder sb = new StringBuilder(text.length() + 8);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ("\\*+?|{[()^$.# ".indexOf(c) >= 0)
                sb.append('\\');
            if (c == '\t') sb.append("\\t");
            else if (c == '\n') sb.append("\\n");
            else if (c == '\r') sb.append("\\r");
            else sb.append(c);
        }
        return sb.toString();
    }

    // ---- helpers of the match classes

    private static String checked(String input) {
        if (input == null)
            throw new ArgumentNullException("input");
        return input;
    }

    /** The last match ending at or before {@code before}. */
    static SearchResult lastMatch(String input, Matcher matcher, Map<String, Integer> names, int before, boolean strictlyBefore) {
        int lastStart = -1;
        int from = 0;
        while (from <= input.length() && matcher.find(from)) {
            boolean fits = strictlyBefore ? matcher.start() < before : matcher.end() <= before;
            if (!fits)
                break;
            lastStart = matcher.start();
            from = matcher.end() == matcher.start() ? matcher.end() + 1 : matcher.end();
        }
        if (lastStart < 0 || !matcher.find(lastStart))
            return new SearchResult();
        return new SearchResult(input, matcher, names, true, input.length());
    }

    /** A .NET replacement pattern as java.util.regex reads one. */
    static String javaReplacement(String replacement) {
        StringBuilder sb = new StringBuilder(replacement.length() + 8);
        for (int i = 0; i < replacement.length(); i++) {
            char c = replacement.charAt(i);
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '$' && i + 1 < replacement.length()) {
                char n = replacement.charAt(i + 1);
                if (n == '$') {
                    sb.append("\\$");
                    i++;
                } else if (n == '&') {
                    sb.append("$0");
                    i++;
                } else if (Character.isDigit(n) || n == '{') {
                    sb.append('$');
                } else {
                    sb.append("\\$");
                }
            } else if (c == '$') {
                sb.append("\\$");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return pattern;
    }
}
