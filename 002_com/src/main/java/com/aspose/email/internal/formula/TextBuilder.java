package com.aspose.email.internal.formula;

import com.aspose.email.internal.util.StringUtils;

/** A growing text, as the library builds its output. Lines end with CR LF. */
public class TextBuilder implements CharSequence {
    public static final String NEW_LINE = "\r\n";

    private final StringBuilder sb;

    public TextBuilder() {
        sb = new StringBuilder();
    }

    public TextBuilder(int capacity) {
        sb = new StringBuilder(capacity);
    }

    public TextBuilder(String value) {
        sb = new StringBuilder(value == null ? "" : value);
    }

    public TextBuilder append(String value) {
        if (value != null)
            sb.append(value);
        return this;
    }

    /** Appends the value's text as a composite format writes it ("True", whole doubles without a fraction). */
    public TextBuilder append(Object value) {
        sb.append(StringUtils.format("{0}", value));
        return this;
    }

    public TextBuilder append(char value) {
        sb.append(value);
        return this;
    }

    public TextBuilder append(char[] value) {
        sb.append(value);
        return this;
    }

    public TextBuilder append(char[] value, int start, int count) {
        sb.append(value, start, count);
        return this;
    }

    public TextBuilder appendChar(char value) {
        return append(value);
    }

    public TextBuilder appendChars(char[] value, int start, int count) {
        return append(value, start, count);
    }

    public TextBuilder appendLong(long value) {
        sb.append(value);
        return this;
    }

    public TextBuilder appendValue(int value) {
        return appendInt(value);
    }

    public TextBuilder appendInt(int value) {
        sb.append(value);
        return this;
    }

    /** Appends {@code count} characters of {@code value} from {@code start}. */
    public TextBuilder appendRange(String value, int start, int count) {
        sb.append(value, start, start + count);
        return this;
    }

    public TextBuilder appendString(String value) {
        return append(value);
    }

    public TextBuilder appendRaw(String value) {
        return append(value);
    }

    public TextBuilder appendText(String value) {
        return append(value);
    }

    public TextBuilder appendMarkup(String value) {
        return append(value);
    }

    public TextBuilder appendUnescaped(String value) {
        return append(value);
    }

    /** Appends the composite format ("{0}") filled with its one argument. */
    public TextBuilder append(String format, Object arg) {
        return appendFormat(format, arg);
    }

    public TextBuilder appendFormat(String format, Object... args) {
        sb.append(StringUtils.format(format, args));
        return this;
    }

    public TextBuilder appendLine() {
        sb.append(NEW_LINE);
        return this;
    }

    public TextBuilder appendLine(String value) {
        return append(value).appendLine();
    }

    public TextBuilder appendNewLine() {
        return appendLine();
    }

    public TextBuilder newLine() {
        return appendLine();
    }

    public TextBuilder endLine() {
        return appendLine();
    }

    public TextBuilder insert(int index, String value) {
        sb.insert(index, value);
        return this;
    }

    public TextBuilder replace(String oldValue, String newValue) {
        int at = 0;
        String with = newValue == null ? "" : newValue;
        while ((at = sb.indexOf(oldValue, at)) >= 0) {
            sb.replace(at, at + oldValue.length(), with);
            at += with.length();
        }
        return this;
    }

    /** Removes {@code count} characters from {@code start}. */
    public TextBuilder remove(int start, int count) {
        sb.delete(start, start + count);
        return this;
    }

    public void setCharAt(int index, char c) {
        sb.setCharAt(index, c);
    }

    public String substring(int start, int end) {
        return sb.substring(start, end);
    }

    /** The {@code count} characters from {@code start}. */
    public String toString(int start, int count) {
        return sb.substring(start, start + count);
    }

    public int length() {
        return sb.length();
    }

    public int getLength() {
        return sb.length();
    }

    public void setLength(int length) {
        sb.setLength(length);
    }

    public int getCapacity() {
        return sb.capacity();
    }

    public char charAt(int index) {
        return sb.charAt(index);
    }

    public CharSequence subSequence(int start, int end) {
        return sb.subSequence(start, end);
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
