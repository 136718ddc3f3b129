package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

/**
 * The grammar of header values (RFC 5322 and RFC 2045): dates, tokens, quoted strings, comments,
 * header names and mail addresses, read from and written to header text.
 */
final class DateTimeHelper {
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
    private static final String SPECIALS = "()<>@,;:\\\".[]";
    private static final String TSPECIALS = "()<>@,;:\\\"/[]?=";
    private static final String INVALID_ADDRESS = "The specified string is not in the form required for an e-mail address.";

    private DateTimeHelper() {
    }

    /**
     * Formats a date as a header date; a UTC date is written with +0000, any other in the local time zone.
     */
    static String format(DateTime value, TextBuilder sb) {
        ZoneId zone = value.getKind() == DateTime.KIND_UTC ? ZoneOffset.UTC : ZoneId.systemDefault();
        String text = DATE_FORMAT.format(ZonedDateTime.ofInstant(DateTime.toJava(value).toInstant(), zone));
        if (sb != null) {
            sb.append(text);
        }
        return text;
    }

    static String formatDate(DateTime value, TextBuilder sb) {
        return format(value, sb);
    }

    /**
     * Formats a date given as the time of day at the given offset from UTC.
     */
    static String formatText(DateTime value, TimeSpan offset, TextBuilder sb) {
        LocalDateTime local = LocalDateTime.of(value.getYear(), value.getMonth(), value.getDay(),
                value.getHour(), value.getMinute(), value.getSecond());
        ZoneOffset zone = ZoneOffset.ofTotalSeconds((int) (offset.getTicks() / TimeSpan.TicksPerSecond));
        String text = DATE_FORMAT.format(local.atOffset(zone));
        if (sb != null) {
            sb.append(text);
        }
        return text;
    }

    /**
     * Reads a header date from the index to the end of the value (quotes around it are dropped).
     */
    static DateTime parseDate(String value, int[] index) {
        String text = value.substring(index[0]).trim();
        index[0] = value.length();
        if (text.length() > 1 && text.charAt(0) == '"' && text.charAt(text.length() - 1) == '"') {
            text = text.substring(1, text.length() - 1).trim();
        }
        try {
            ZonedDateTime parsed = ZonedDateTime.parse(text, DateTimeFormatter.RFC_1123_DATE_TIME);
            return DateTime.fromJava(java.util.Date.from(parsed.toInstant()));
        } catch (DateTimeParseException e) {
            return DateTime.parse(text);
        }
    }

    /**
     * Tells whether the header value holds a line break.
     */
    static boolean isInvalid(String value) {
        return value.indexOf('\r') >= 0 || value.indexOf('\n') >= 0;
    }

    /**
     * Checks a header name: printable ASCII without ':'.
     */
    static void validate(String name) {
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < 33 || c > 126 || c == ':') {
                throw new FormatException("An invalid character was found in header name.");
            }
        }
    }

    /**
     * Tells whether the character cannot stand in a header as it is (non-ASCII or control).
     */
    static boolean isEncodableChar(char c) {
        return c > 0x7E || (c < 0x20 && c != '\t');
    }

    /**
     * Appends a display name or local part: as it is when it is an atom, a dot-atom or an encoded word,
     * else as a quoted string. Non-ASCII text is refused: it has to be encoded first.
     */
    static void appendEncoded(String value, TextBuilder tb) {
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) > 0x7F) {
                throw new FormatException("An invalid character was found in the mail header: '" + value.charAt(i) + "'.");
            }
        }
        if (value.length() > 0 && (isDotAtom(value) || (value.startsWith("=?") && value.endsWith("?=")))) {
            tb.append(value);
        } else {
            appendQuotedString(value, tb);
        }
    }

    /**
     * Appends a domain: as it is when it is a dot-atom, else as a domain literal.
     */
    static void appendDomain(String host, TextBuilder tb) {
        if (isDotAtom(host) || (host.startsWith("[") && host.endsWith("]"))) {
            tb.append(host);
        } else {
            tb.append('[');
            tb.append(host);
            tb.append(']');
        }
    }

    /**
     * Appends a parameter value: as a token when it is one, else as a quoted string.
     */
    static void appendQuoted(String value, TextBuilder sb) {
        boolean token = value.length() > 0;
        for (int i = 0; i < value.length() && token; i++) {
            token = isTokenChar(value.charAt(i));
        }
        if (token) {
            sb.append(value);
        } else {
            appendQuotedString(value, sb);
        }
    }

    /**
     * Reads a MIME token from the index; the index moves past it.
     */
    static String readToken(String value, int[] index, TextBuilder sb) {
        int start = index[0];
        int i = start;
        while (i < value.length() && isTokenChar(value.charAt(i))) {
            i++;
        }
        index[0] = i;
        String token = value.substring(start, i);
        if (sb != null) {
            sb.append(token);
        }
        return token;
    }

    /**
     * Skips white space, line breaks and comments; tells whether anything is left.
     */
    static boolean skipWhitespace(String value, int[] index) {
        return skipWhitespace(value, index, true);
    }

    /**
     * Skips white space and line breaks, and comments when they are allowed; tells whether anything is left.
     */
    static boolean skipWhitespace(String value, int[] index, boolean comments) {
        int i = index[0];
        while (i < value.length()) {
            char c = value.charAt(i);
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
                i++;
            } else if (c == '(' && comments) {
                i = skipComment(value, i);
            } else {
                break;
            }
        }
        index[0] = i;
        return i < value.length();
    }

    /**
     * Skips white space and one address separator (',' or ';'); tells whether a separator was skipped.
     */
    static boolean skipSeparator(String value, int[] index) {
        skipWhitespace(value, index);
        if (index[0] < value.length() && (value.charAt(index[0]) == ',' || value.charAt(index[0]) == ';')) {
            index[0]++;
            return true;
        }
        return false;
    }

    /**
     * Reads the next mailbox of an address list ("Name <user@host>", "user@host (Name)"); a group name
     * ("Group:") before it is skipped. The index stops at the separator after the mailbox.
     *
     * @return the address, or null when the list has no more.
     */
    static MailAddress parseNextAddress(String value, int[] index, boolean strict) {
        if (!skipWhitespace(value, index)) {
            return null;
        }
        int end = endOfMailbox(value, index[0]);
        String part = value.substring(index[0], end).trim();
        int colon = topLevelIndexOf(part, ':');
        if (colon >= 0 && topLevelIndexOf(part, '<') < 0 || colon >= 0 && colon < topLevelIndexOf(part, '<')) {
            // a group: its name is dropped, its mailboxes are read one by one
            index[0] += value.substring(index[0]).indexOf(':') + 1;
            return parseNextAddress(value, index, strict);
        }
        index[0] = end;
        if (part.length() == 0) {
            return null;
        }
        return toMailAddress(part, strict);
    }

    /**
     * Reads one mailbox from the index.
     */
    static MailAddress parseAddress(String value, int[] index, boolean strict) {
        MailAddress address = parseNextAddress(value, index, strict);
        if (address == null) {
            throw new FormatException(INVALID_ADDRESS);
        }
        return address;
    }

    /**
     * Reads an address ("user@host" or "&lt;user@host&gt;") from the index and gives it without brackets;
     * the index moves to its end.
     */
    static String parseAddress(String value, int[] index, String[] encodedName) {
        String text = value.substring(index[0]).trim();
        index[0] = value.length();
        if (text.startsWith("<")) {
            int close = text.indexOf('>');
            if (close < 0) {
                throw new FormatException(INVALID_ADDRESS);
            }
            text = text.substring(1, close).trim();
        }
        int at = text.lastIndexOf('@');
        if (at <= 0 || at == text.length() - 1) {
            throw new FormatException(INVALID_ADDRESS);
        }
        return text;
    }

    private static MailAddress toMailAddress(String part, boolean strict) {
        String displayName = null;
        String address;
        int open = topLevelIndexOf(part, '<');
        if (open >= 0) {
            int close = part.indexOf('>', open);
            if (close < 0) {
                throw new FormatException(INVALID_ADDRESS);
            }
            address = part.substring(open + 1, close).trim();
            displayName = unquote(part.substring(0, open).trim());
        } else {
            int comment = topLevelIndexOf(part, '(');
            if (comment >= 0) {
                int close = part.lastIndexOf(')');
                displayName = close > comment ? part.substring(comment + 1, close).trim() : null;
                address = part.substring(0, comment).trim();
            } else {
                address = part;
            }
        }
        if (strict && (address.indexOf('@') <= 0 || address.endsWith("@"))) {
            throw new FormatException(INVALID_ADDRESS);
        }
        return displayName == null || displayName.length() == 0
                ? new MailAddress(address, null, !strict)
                : new MailAddress(address, displayName, !strict);
    }

    private static String unquote(String text) {
        if (text.length() > 1 && text.charAt(0) == '"' && text.charAt(text.length() - 1) == '"') {
            TextBuilder sb = new TextBuilder();
            for (int i = 1; i < text.length() - 1; i++) {
                char c = text.charAt(i);
                if (c == '\\' && i + 1 < text.length() - 1) {
                    c = text.charAt(++i);
                }
                sb.append(c);
            }
            return sb.toString();
        }
        return text;
    }

    // the end of the mailbox starting at start: the first ',' or ';' outside quotes, brackets and comments
    private static int endOfMailbox(String value, int start) {
        boolean quoted = false;
        boolean bracket = false;
        int depth = 0;
        for (int i = start; i < value.length(); i++) {
            char c = value.charAt(i);
            if (quoted) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    quoted = false;
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == '(') {
                depth++;
            } else if (c == ')' && depth > 0) {
                depth--;
            } else if (depth == 0 && c == '<') {
                bracket = true;
            } else if (depth == 0 && c == '>') {
                bracket = false;
            } else if (depth == 0 && !bracket && (c == ',' || c == ';')) {
                return i;
            }
        }
        return value.length();
    }

    private static int topLevelIndexOf(String text, char wanted) {
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    quoted = false;
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == wanted) {
                return i;
            }
        }
        return -1;
    }

    private static int skipComment(String value, int start) {
        int depth = 0;
        for (int i = start; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\') {
                i++;
            } else if (c == '(') {
                depth++;
            } else if (c == ')' && --depth == 0) {
                return i + 1;
            }
        }
        throw new FormatException("The comment in the header value is not closed.");
    }

    private static boolean isDotAtom(String value) {
        if (value.length() == 0 || value.startsWith(".") || value.endsWith(".") || value.contains("..")) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c <= ' ' || c > 0x7E || (c != '.' && SPECIALS.indexOf(c) >= 0)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isTokenChar(char c) {
        return c > ' ' && c < 0x7F && TSPECIALS.indexOf(c) < 0;
    }

    private static void appendQuotedString(String value, TextBuilder tb) {
        tb.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                tb.append('\\');
            }
            tb.append(c);
        }
        tb.append('"');
    }
}
