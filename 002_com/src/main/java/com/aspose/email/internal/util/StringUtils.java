package com.aspose.email.internal.util;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.internal.globalization.DefaultCharset;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * String helpers of the library, with the rules of the strings it was written against:
 * lengths instead of end indexes, comparison kinds as numbers, composite "{0}" formats.
 * Values in formats are written as .NET writes them: booleans "True"/"False", whole doubles
 * without a fraction.
 * Comparison kinds: 0 current culture, 1 current culture ignoring case, 2 invariant culture,
 * 3 invariant culture ignoring case, 4 ordinal, 5 ordinal ignoring case.
 * Split options: 1 removes empty entries.
 * StringHelper, StringUtil and StringExtensions are the same helpers under other names.
 */
public class StringUtils {
    public static final String EMPTY = "";
    public static final String EMPTY_TEXT = EMPTY;
    public static final String Empty = EMPTY;
    public static final String empty = EMPTY;
    public static final String emptyString = EMPTY;
    /** A property descriptor without a canonical name. */
    public static final String DEFAULT_CANONICAL_NAME = null;
    /** The folder URI that names the root. */
    public static final String ROOT_FOLDER_URI = "/";

    protected StringUtils() {
    }

    // ---- emptiness

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(String value) {
        return isNullOrEmpty(value);
    }

    public static boolean isBlank(String value) {
        return value == null || trimWhitespace(value).length() == 0;
    }

    public static boolean isInvalid(String value) {
        if (value == null)
            return true;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x21 || c > 0x7e)
                return true;
        }
        return false;
    }

    public static String valueOrDefault(String value, String ifValue, String replacement) {
        return value == null || areEqual(value, ifValue) ? replacement : value;
    }

    // ---- formatting and joining

    /** Composite format: {index[,alignment][:format]}, with {{ and }} for braces. */
    public static String format(String format, Object... args) {
        if (format == null)
            throw new ArgumentNullException("format");
        StringBuilder sb = new StringBuilder(format.length() + 16);
        int i = 0;
        int n = format.length();
        while (i < n) {
            char c = format.charAt(i);
            if (c == '{') {
                if (i + 1 < n && format.charAt(i + 1) == '{') {
                    sb.append('{');
                    i += 2;
                    continue;
                }
                int close = format.indexOf('}', i);
                if (close < 0)
                    throw new ArgumentException("Input string was not in a correct format.");
                String spec = format.substring(i + 1, close);
                String fmt = null;
                int colon = spec.indexOf(':');
                if (colon >= 0) {
                    fmt = spec.substring(colon + 1);
                    spec = spec.substring(0, colon);
                }
                int align = 0;
                int comma = spec.indexOf(',');
                if (comma >= 0) {
                    align = Integer.parseInt(spec.substring(comma + 1).trim());
                    spec = spec.substring(0, comma);
                }
                int index = Integer.parseInt(spec.trim());
                if (args == null || index >= args.length)
                    throw new ArgumentException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
                String text = formatValue(args[index], fmt);
                int pad = java.lang.Math.abs(align) - text.length();
                if (align > 0 && pad > 0)
                    sb.append(repeat(' ', pad));
                sb.append(text);
                if (align < 0 && pad > 0)
                    sb.append(repeat(' ', pad));
                i = close + 1;
            } else if (c == '}') {
                sb.append('}');
                i += (i + 1 < n && format.charAt(i + 1) == '}') ? 2 : 1;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    static String formatValue(Object value, String fmt) {
        if (value == null)
            return EMPTY;
        if (value instanceof Boolean)
            return BoolParser.toString((Boolean) value);
        if ((fmt == null || fmt.length() == 0) && (value instanceof Double || value instanceof Float))
            return NumberStyles.toString(((Number) value).doubleValue());
        if (fmt == null || fmt.length() == 0 || !(value instanceof Number))
            return value.toString();
        char kind = Character.toUpperCase(fmt.charAt(0));
        String digits = fmt.substring(1);
        int precision = -1;
        if (digits.length() > 0 && digits.chars().allMatch(Character::isDigit))
            precision = Integer.parseInt(digits);
        else if (digits.length() > 0)
            kind = '#';
        Number number = (Number) value;
        boolean integral = value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte;
        switch (kind) {
            case 'X': {
                if (!integral)
                    break;
                long v = number.longValue();
                if (v < 0) {
                    if (value instanceof Integer) v &= 0xFFFFFFFFL;
                    else if (value instanceof Short) v &= 0xFFFFL;
                    else if (value instanceof Byte) v &= 0xFFL;
                }
                String s = Long.toHexString(v);
                if (fmt.charAt(0) == 'X')
                    s = s.toUpperCase(Locale.ROOT);
                return padLeft(s, precision, '0');
            }
            case 'D': {
                if (!integral)
                    break;
                long v = number.longValue();
                String s = padLeft(Long.toString(java.lang.Math.abs(v)), precision, '0');
                return v < 0 ? "-" + s : s;
            }
            case 'F':
                return String.format(Locale.ROOT, "%." + (precision < 0 ? 2 : precision) + "f", number.doubleValue());
            case 'N':
                return String.format(Locale.ROOT, "%,." + (precision < 0 ? 2 : precision) + "f", number.doubleValue());
            case 'E':
                return String.format(Locale.ROOT, "%." + (precision < 0 ? 6 : precision) + "E", number.doubleValue());
            default:
                break;
        }
        if (kind == '#' || fmt.charAt(0) == '0' || fmt.charAt(0) == '#')
            return new java.text.DecimalFormat(fmt, java.text.DecimalFormatSymbols.getInstance(Locale.ROOT)).format(number);
        return value.toString();
    }

    private static String padLeft(String s, int width, char c) {
        return width > s.length() ? repeat(c, width - s.length()) + s : s;
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null)
                sb.append(part);
        }
        return sb.toString();
    }

    public static String concat(Object... parts) {
        return concatObjects(parts);
    }

    public static String concatAll(String... parts) {
        return concat(parts);
    }

    public static String concatenate(String first, String second) {
        return concat(first, second);
    }

    /** The parts' texts joined (as composite formats write each value). */
    public static String concatObjects(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts)
            sb.append(formatValue(part, null));
        return sb.toString();
    }

    public static String concatValues(Object... parts) {
        return concatObjects(parts);
    }

    public static String join(String... parts) {
        return concat(parts);
    }

    public static String join(String separator, String[] parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0 && separator != null)
                sb.append(separator);
            if (parts[i] != null)
                sb.append(parts[i]);
        }
        return sb.toString();
    }

    public static String repeat(char c, int count) {
        char[] chars = new char[count];
        java.util.Arrays.fill(chars, c);
        return new String(chars);
    }

    public static String padRight(String value, int totalWidth, char paddingChar) {
        return value.length() >= totalWidth ? value : value + repeat(paddingChar, totalWidth - value.length());
    }

    public static String quote(String value) {
        return "\"" + (value == null ? EMPTY : value) + "\"";
    }

    /** Percent-encodes what is not an unreserved URI character (UTF-8). */
    public static String encode(String value) {
        StringBuilder sb = new StringBuilder();
        byte[] bytes = value.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        for (byte b : bytes) {
            int c = b & 0xFF;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_' || c == '.' || c == '~')
                sb.append((char) c);
            else
                sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16))).append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
        }
        return sb.toString();
    }

    // ---- copies and chars

    public static String copyString(String value) {
        return value == null ? null : new String(value);
    }

    public static String duplicate(String value) {
        return copyString(value);
    }

    public static String fromChars(char[] chars) {
        return new String(chars);
    }

    public static String fromChars(char[] chars, int start, int count) {
        return new String(chars, start, count);
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    public static void copyTo(String source, int sourceIndex, char[] destination, int destinationIndex, int count) {
        source.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
    }

    // ---- case

    public static String toLower(String value) {
        return value.toLowerCase(Locale.ROOT);
    }

    public static String toLowerCase(String value) {
        return toLower(value);
    }

    public static String toLowerInvariant(String value) {
        return toLower(value);
    }

    public static String toUpper(String value) {
        return value.toUpperCase(Locale.ROOT);
    }

    public static String toUpperCase(String value) {
        return toUpper(value);
    }

    public static String toUpperInvariant(String value) {
        return toUpper(value);
    }

    public static String upper(String value) {
        return toUpper(value);
    }

    /** Keys of the library's string switches are matched as written. */
    public static String normalize(String value) {
        return value;
    }

    public static String normalizeKey(String value) {
        return value;
    }

    public static String normalizeCase(String value) {
        return value == null ? null : toLower(value);
    }

    /** Header names are matched without regard to case. */
    public static String classify(String name) {
        return toLower(name);
    }

    /** A content id without its angle brackets. */
    public static String normalizeId(String contentId) {
        return contentId == null ? null : trimChars(contentId, '<', '>');
    }

    /** The field name of an operator such as "name:". */
    public static String stripPrefix(String operator) {
        int colon = operator.indexOf(':');
        return colon < 0 ? operator : operator.substring(0, colon);
    }

    // ---- trimming

    private static boolean isWhiteSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c) || c == '\u0085';
    }

    private static boolean isTrimmed(char c, char[] chars) {
        if (chars == null || chars.length == 0)
            return isWhiteSpace(c);
        for (char t : chars) {
            if (t == c)
                return true;
        }
        return false;
    }

    private static String trim(String value, char[] chars, boolean start, boolean end) {
        int s = 0;
        int e = value.length();
        if (start) {
            while (s < e && isTrimmed(value.charAt(s), chars))
                s++;
        }
        if (end) {
            while (e > s && isTrimmed(value.charAt(e - 1), chars))
                e--;
        }
        return value.substring(s, e);
    }

    public static String trim(String value) {
        return trim(value, null, true, true);
    }

    public static String trim(String value, char... chars) {
        return trim(value, chars, true, true);
    }

    public static String trimChars(String value, char... chars) {
        return trim(value, chars, true, true);
    }

    public static String trimText(String value) {
        return trim(value);
    }

    public static String trimWhitespace(String value) {
        return trim(value);
    }

    public static String trimStart(String value, char... chars) {
        return trim(value, chars, true, false);
    }

    public static String trimEnd(String value, char... chars) {
        return trim(value, chars, false, true);
    }

    public static String stripTrailingWhitespace(String value) {
        return trim(value, null, false, true);
    }

    /** Drops a leading {@code open} and a trailing {@code close} character. */
    public static String trimEnclosing(String value, char close, char open) {
        if (value.length() > 0 && value.charAt(0) == open)
            value = value.substring(1);
        if (value.length() > 0 && value.charAt(value.length() - 1) == close)
            value = value.substring(0, value.length() - 1);
        return value;
    }

    /** Joins soft line breaks: drops each {@code marker} followed by the break characters. */
    public static String removeLineBreaks(String value, char marker, char cr, char lf) {
        return value.replace(new String(new char[]{marker, cr, lf}), EMPTY).replace(new String(new char[]{marker, lf}), EMPTY);
    }

    // ---- parts

    public static String substring(String value, int start) {
        return value.substring(start);
    }

    /** Substring by start and length. */
    public static String substring(String value, int start, int length) {
        return value.substring(start, start + length);
    }

    public static String substringFrom(String value, int start) {
        return value.substring(start);
    }

    public static String substringRange(String value, int start, int length) {
        return substring(value, start, length);
    }

    /** The first {@code length} characters. */
    public static String truncate(String value, int length) {
        return value.substring(0, length);
    }

    public static String remove(String value, int start, int count) {
        return value.substring(0, start) + value.substring(start + count);
    }

    public static String removeRange(String value, int start, int count) {
        return remove(value, start, count);
    }

    public static String insert(String value, int index, String text) {
        return value.substring(0, index) + text + value.substring(index);
    }

    /** Keeps the text before {@code index} and puts {@code text} in place of the rest. */
    public static String replaceRange(String value, int index, String text) {
        return value.substring(0, index) + text;
    }

    public static String replace(String value, String oldValue, String newValue) {
        if (oldValue == null || oldValue.length() == 0)
            throw new ArgumentException("String cannot be of zero length.");
        return value.replace(oldValue, newValue == null ? EMPTY : newValue);
    }

    public static String replace(String value, char oldChar, char newChar) {
        return value.replace(oldChar, newChar);
    }

    public static String replaceChar(String value, char oldChar, char newChar) {
        return value.replace(oldChar, newChar);
    }

    public static String[] split(String value, char... separators) {
        return split(value, separators, (short) 0);
    }

    public static String[] split(String value, char[] separators, short options) {
        List<String> parts = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i < value.length(); i++) {
            if (isTrimmed(value.charAt(i), separators)) {
                addPart(parts, value.substring(start, i), options);
                start = i + 1;
            }
        }
        addPart(parts, value.substring(start), options);
        return parts.toArray(new String[0]);
    }

    public static String[] splitByChars(String value, char[] separators, short options) {
        return split(value, separators, options);
    }

    public static String[] split(String value, String[] separators, int options) {
        List<String> parts = new ArrayList<String>();
        int start = 0;
        int i = 0;
        while (i < value.length()) {
            String found = null;
            for (String separator : separators) {
                if (separator != null && separator.length() > 0 && value.startsWith(separator, i)) {
                    found = separator;
                    break;
                }
            }
            if (found != null) {
                addPart(parts, value.substring(start, i), options);
                i += found.length();
                start = i;
            } else {
                i++;
            }
        }
        addPart(parts, value.substring(start), options);
        return parts.toArray(new String[0]);
    }

    public static String[] split(String value, String separator) {
        return split(value, new String[]{separator}, 0);
    }

    public static String[] splitByStrings(String value, String[] separators, int options) {
        return split(value, separators, options);
    }

    private static void addPart(List<String> parts, String part, int options) {
        if ((options & 1) == 0 || part.length() > 0)
            parts.add(part);
    }

    // ---- comparison

    private static boolean ignoresCase(short comparisonType) {
        return comparisonType == 1 || comparisonType == 3 || comparisonType == 5;
    }

    private static String folded(String value, boolean ignoreCase) {
        return ignoreCase ? toUpper(value).toLowerCase(Locale.ROOT) : value;
    }

    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean areEqual(String a, String b, short comparisonType) {
        if (a == null || b == null)
            return a == b;
        return ignoresCase(comparisonType) ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static boolean areEqualMode(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean areEqualUsing(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean areEqualWith(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean areEqualWithComparison(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean equals(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean equals(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean equals(String a, String b, boolean ignoreCase, DefaultCharset culture) {
        return compare(a, b, ignoreCase, culture) == 0;
    }

    public static boolean equal(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean e(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean isEqual(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean equalsKey(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean equalsText(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean notEquals(String a, String b) {
        return !areEqual(a, b);
    }

    public static boolean isEqual(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean isEqualWithEncoding(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean equalsAddress(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean equalsWith(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean isSameText(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean isSameText(String a, String b) {
        return areEqual(a, b, (short) 5);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return areEqual(a, b, (short) 5);
    }

    public static boolean equalsIgnoreCase(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean equalsWithComparison(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean equalsWithOptions(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean compareEquals(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean matches(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean matches(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean matchesText(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean matchesType(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean matchesWithOptions(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static boolean isMatch(String a, String b, short comparisonType) {
        return areEqual(a, b, comparisonType);
    }

    public static int compare(String a, String b) {
        if (a == null || b == null)
            return a == b ? 0 : (a == null ? -1 : 1);
        return a.compareTo(b);
    }

    public static int compare(String a, String b, boolean ignoreCase) {
        if (a == null || b == null)
            return compare(a, b);
        return folded(a, ignoreCase).compareTo(folded(b, ignoreCase));
    }

    public static int compare(String a, String b, short comparisonType) {
        return compare(a, b, ignoresCase(comparisonType));
    }

    public static int compare(String a, String b, DefaultCharset culture) {
        return compare(a, b, false);
    }

    public static int compare(String a, String b, boolean ignoreCase, DefaultCharset culture) {
        return compare(a, b, ignoreCase);
    }

    public static int compareInCulture(String a, String b, boolean ignoreCase, DefaultCharset culture) {
        return compare(a, b, ignoreCase);
    }

    public static int compare(String a, int indexA, String b, int indexB, int length, boolean ignoreCase) {
        String partA = a.substring(indexA, java.lang.Math.min(a.length(), indexA + length));
        String partB = b.substring(indexB, java.lang.Math.min(b.length(), indexB + length));
        return compare(partA, partB, ignoreCase);
    }

    public static int compareRegion(String a, int indexA, String b, int indexB, int length, boolean ignoreCase) {
        return compare(a, indexA, b, indexB, length, ignoreCase);
    }

    public static boolean startsWith(String value, String prefix) {
        return value.startsWith(prefix);
    }

    public static boolean startsWith(String value, String prefix, short comparisonType) {
        return value.regionMatches(ignoresCase(comparisonType), 0, prefix, 0, prefix.length());
    }

    public static boolean startsWithMode(String value, String prefix, short comparisonType) {
        return startsWith(value, prefix, comparisonType);
    }

    public static boolean startsWithCulture(String value, String prefix, DefaultCharset culture) {
        return value.startsWith(prefix);
    }

    public static boolean startsWithOrdinal(String value, String prefix) {
        return value.startsWith(prefix);
    }

    public static boolean beginsWith(String value, String prefix) {
        return value.startsWith(prefix);
    }

    public static boolean endsWith(String value, String suffix) {
        return value.endsWith(suffix);
    }

    public static boolean endsWith(String value, String suffix, short comparisonType) {
        return value.length() >= suffix.length()
                && value.regionMatches(ignoresCase(comparisonType), value.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /** Whether the value ends with the suffix, its case ignored or not (the culture's rules are the invariant ones). */
    public static boolean endsWith(String value, String suffix, boolean ignoreCase, DefaultCharset culture) {
        return value.length() >= suffix.length()
                && value.regionMatches(ignoreCase, value.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static boolean regionMatches(String value, String suffix, short comparisonType) {
        return endsWith(value, suffix, comparisonType);
    }

    // ---- search

    public static boolean contains(String value, String part) {
        return value.contains(part);
    }

    public static boolean contains(String value, String part, boolean ignoreCase, DefaultCharset culture) {
        return folded(value, ignoreCase).contains(folded(part, ignoreCase));
    }

    public static boolean containsTag(String value, String part) {
        return value.contains(part);
    }

    public static boolean containsText(String value, String part) {
        return value.contains(part);
    }

    public static int indexOf(String value, char c) {
        return value.indexOf(c);
    }

    public static int indexOfChar(String value, char c) {
        return value.indexOf(c);
    }

    public static int indexOf(String value, String part) {
        return value.indexOf(part);
    }

    public static int indexOf(String value, char c, int start) {
        return value.indexOf(c, start);
    }

    public static int indexOf(String value, String part, int start) {
        return value.indexOf(part, start);
    }

    public static int indexOfFrom(String value, String part, int start) {
        return value.indexOf(part, start);
    }

    public static int indexOfOrdinal(String value, String part, int start) {
        return value.indexOf(part, start);
    }

    public static int indexOf(String value, String part, short comparisonType) {
        return indexOf(value, part, 0, comparisonType);
    }

    public static int indexOfWithComparison(String value, String part, short comparisonType) {
        return indexOf(value, part, 0, comparisonType);
    }

    public static int indexOfWithOptions(String value, String part, short comparisonType) {
        return indexOf(value, part, 0, comparisonType);
    }

    public static int indexOf(String value, String part, int start, short comparisonType) {
        boolean ignoreCase = ignoresCase(comparisonType);
        for (int i = start; i + part.length() <= value.length(); i++) {
            if (value.regionMatches(ignoreCase, i, part, 0, part.length()))
                return i;
        }
        return -1;
    }

    public static int indexOfFromWithComparison(String value, String part, int start, short comparisonType) {
        return indexOf(value, part, start, comparisonType);
    }

    public static int indexOfCharsetTag(String value, String tag, short comparisonType) {
        return indexOf(value, tag, 0, comparisonType);
    }

    public static int indexOfCharsetTagFirst(String value, String tag, short comparisonType) {
        return indexOf(value, tag, 0, comparisonType);
    }

    /** Searches {@code part} within {@code count} characters from {@code start}. */
    public static int indexOf(String value, String part, int start, int count) {
        int found = value.substring(0, start + count).indexOf(part, start);
        return found;
    }

    public static int indexOfAny(String value, char[] chars) {
        return indexOfAny(value, chars, 0);
    }

    public static int indexOfAny(String value, char[] chars, int start) {
        for (int i = start; i < value.length(); i++) {
            char c = value.charAt(i);
            for (char t : chars) {
                if (t == c)
                    return i;
            }
        }
        return -1;
    }

    public static int lastIndexOf(String value, char c) {
        return value.lastIndexOf(c);
    }

    public static int lastIndexOf(String value, String part) {
        return value.lastIndexOf(part);
    }

    public static int lastIndexOf(String value, String part, short comparisonType) {
        boolean ignoreCase = ignoresCase(comparisonType);
        for (int i = value.length() - part.length(); i >= 0; i--) {
            if (value.regionMatches(ignoreCase, i, part, 0, part.length()))
                return i;
        }
        return -1;
    }

    /** Searches backwards from {@code start} over {@code count} characters. */
    public static int lastIndexOf(String value, char c, int start, int count) {
        for (int i = start; i > start - count && i >= 0; i--) {
            if (value.charAt(i) == c)
                return i;
        }
        return -1;
    }
}
