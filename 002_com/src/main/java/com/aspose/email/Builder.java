/*
 * Holds text in a char array that is allocated at 64 chars on first use and doubled whenever it is
 * full, with length counting the chars in use. Every append and read method gets its room from
 * reserve, so callers pass the maxLength limit on each call rather than storing it. The three
 * readFrom methods pull chunks from a BufferedTextSource's reader into the free tail of the array.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class Builder extends Struct {
    private char[] buffer;
    private int length;

    public Builder() {
    }

    public final char[] getBuffer() {
        return this.buffer;
    }

    public final int getLength() {
        return this.length;
    }

    public final void setLength(int length) {
        this.length = length;
    }

    /**
     * Reports 64 before the first allocation, the same size reserve will allocate, so capacity
     * reads the same before and after the first append.
     */
    public final int getCapacity() {
        return this.buffer != null ? this.buffer.length : 64;
    }

    public final TextSource asSegment() {
        return new TextSource(this.buffer, 0, this.length);
    }

    public final TextSource getSegment(int start, int count) {
        return new TextSource(this.buffer, start, count);
    }

    public final char charAt(int index) {
        return this.buffer[index];
    }

    public final void setCharAt(int index, char c) {
        this.buffer[index] = c;
    }

    /**
     * Only the count is reset; the array and its capacity are kept, so later appends reuse it and
     * old chars stay until overwritten.
     */
    public final void clear() {
        this.length = 0;
    }

    /**
     * Keeps reading into the free tail until reserve reports the limit or the reader returns 0,
     * and returns true if at least one char arrived; readFromStream and readFromColumns below run
     * the same loop.
     */
    public final boolean readFromSource(BufferedTextSource source, int maxLength) {
        int total = 0;
        while (true) {
            int free = reserve(maxLength);
            if (free == 0) {
                break;
            }
            int read = source.getReader().read(this.buffer, this.length, free);
            if (read == 0) {
                break;
            }
            this.length += read;
            total += read;
        }
        return total != 0;
    }

    public final boolean readFromStream(BufferedTextSource source, int maxLength) {
        int total = 0;
        while (true) {
            int free = reserve(maxLength);
            if (free == 0) {
                break;
            }
            int read = source.getReader().read(this.buffer, this.length, free);
            if (read == 0) {
                break;
            }
            this.length += read;
            total += read;
        }
        return total != 0;
    }

    public final boolean readFromColumns(BufferedTextSource column, int maxLength) {
        int total = 0;
        while (true) {
            int free = reserve(maxLength);
            if (free == 0) {
                break;
            }
            int read = column.getReader().read(this.buffer, this.length, free);
            if (read == 0) {
                break;
            }
            this.length += read;
            total += read;
        }
        return total != 0;
    }

    /**
     * Returns 1 when the char was stored and 0 when length had already reached maxLength.
     */
    public final int appendChar(char c, int maxLength) {
        if (reserve(maxLength) == 0) {
            return 0;
        }
        char[] chars = this.buffer;
        int index = this.length;
        this.length = index + 1;
        chars[index] = c;
        return 1;
    }

    /**
     * Copies in chunks sized by the free space, growing the array between chunks, and returns how
     * many chars were copied; a result below str.length() means the limit was reached.
     */
    public final int appendString(String str, int maxLength) {
        int copied = 0;
        while (true) {
            int free = reserve(maxLength);
            int min = Math.min(free, str.length() - copied);
            if (min == 0) {
                return copied;
            }
            StringUtils.copyTo(str, copied, this.buffer, this.length, min);
            this.length += min;
            copied += min;
        }
    }

    public final int appendChars(char[] chars, int start, int count, int maxLength) {
        int copied = 0;
        while (true) {
            int free = reserve(maxLength);
            int min = Math.min(free, count);
            if (min == 0) {
                return copied;
            }
            // the copy works on byte offsets, two bytes per char
            ArrayCopier.blockCopy(Array.boxing(chars), start * 2, Array.boxing(this.buffer), this.length * 2, min * 2);
            // start and count advance by the chunk so the next pass resumes after the part already
            // copied.
            this.length += min;
            start += min;
            count -= min;
            copied += min;
        }
    }

    public final String substring(int start, int count) {
        return StringUtils.fromChars(this.buffer, start, count);
    }

    // grows the buffer when it is full and returns the free space, or 0 once maxLength is reached
    private int reserve(int maxLength) {
        if (this.length >= maxLength) {
            return 0;
        }
        if (this.buffer == null) {
            this.buffer = new char[64];
        } else if (this.buffer.length == this.length) {
            char[] grown = new char[this.buffer.length * 2];
            ArrayCopier.blockCopy(Array.boxing(this.buffer), 0, Array.boxing(grown), 0, this.length * 2);
            this.buffer = grown;
        }
        return this.buffer.length - this.length;
    }

    /**
     * Copies the array reference, not its contents, so the two builders share chars until one of
     * them grows and replaces its own array.
     */
    public void copyFields(Builder builder) {
        builder.buffer = this.buffer;
        builder.length = this.length;
    }

    public Builder copy() {
        Builder builder = new Builder();
        copyFields(builder);
        return builder;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean fieldsEqual(Builder builder) {
        return ObjectComparer.areEqual(builder.buffer, this.buffer) && builder.length == this.length;
    }

    @Override
    public int hashCode() {
        // Hashes the whole array and the length, so chars beyond length left over from earlier use
        // still change the hash.
        return (((1 * 31) + Arrays.hashCode(this.buffer)) * 31) + this.length;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof Builder)) {
            return false;
        }
        return fieldsEqual((Builder) obj);
    }

    @Override
    public Object Clone() {
        return clone();
    }

    @Override
    public void CloneTo(Object obj) {
        // obj must be a Builder; anything else fails the cast.
        copyFields((Builder) obj);
    }
}
