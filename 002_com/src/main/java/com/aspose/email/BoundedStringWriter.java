/*
 * Text sink and pattern matcher that collects characters into a buffer capped at a length limit.
 * Call setLimit before writing, since it sets the cap and also clears the buffer. The matcher
 * methods simply write, and the matcher reports failure once the buffer reaches the limit.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.MathHelper;

class BoundedStringWriter implements PatternMatcher, TextSink {
    private int limit;
    private final TextBuilder buffer = new TextBuilder();

    public final void setLimit(int value) {
        limit = value;
        buffer.setLength(0);
    }

    @Override
    public String toString() {
        return buffer.toString();
    }

    @Override
    public final void writeChar(int codepoint) {
        // A code point outside the Basic Multilingual Plane is written as a surrogate pair, but
        // the low surrogate is added only if the high one left the buffer below the limit.
        if (Character.charCount(codepoint) == 1) {
            buffer.appendChar((char) codepoint);
        } else {
            buffer.appendChar(Character.highSurrogate(codepoint));

            if (!isFull())
                buffer.appendChar(Character.lowSurrogate(codepoint));
        }
    }

    @Override
    public final void writeString(String value) {
        buffer.append(value);
    }

    @Override
    public final void writeChars(char[] chars, int offset, int count) {
        // Char arrays are clipped to the remaining room: with a limit of 10 and 8 chars buffered,
        // a count of 5 appends just 2.
        final int available = MathHelper.min(count, limit - buffer.length());
        buffer.appendChars(chars, offset, available);
    }

    @Override
    public final boolean isFull() {
        return buffer.length() >= limit;
    }

    // As a matcher the writer takes what it is fed and fails once it is full.
    @Override
    public final void matchChar(int c) {
        writeChar(c);
    }

    @Override
    public final void matchChars(char[] chars, int offset, int count) {
        writeChars(chars, offset, count);
    }

    @Override
    public final boolean isFailed() {
        return isFull();
    }
}
