package com.aspose.email;

import com.aspose.email.system.Struct;

/**
 * The text of one parsed run and the entries that describe it: each entry is either a stretch of the
 * text, a match, or one coded character (a code point that may need two chars).
 * A writer cursor adds entries; a reader cursor walks them.
 */
class CodeBuffer
{
    char[] text;
    Entry[] entries;
    final Cursor reader = new Cursor();
    final Cursor writer = new Cursor();
    byte type;
    int count;

    // Number of chars a coded character takes.
    static int charCount(int code)
    {
        return code > 0xFFFF ? 2 : 1;
    }

    static char firstChar(int code)
    {
        return code > 0xFFFF ? Character.highSurrogate(code) : (char) code;
    }

    static char lastChar(int code)
    {
        return code > 0xFFFF ? Character.lowSurrogate(code) : (char) code;
    }

    final void reset()
    {
        type = 0;
        count = 0;
        reader.reset();
        writer.reset();
    }

    /**
     * Copies the not yet read chars of the reader's current entry into buff; returns how many were copied.
     */
    final int read(Cursor[] cursor, char[] buff, int idx, int count)
    {
        Entry entry = entries[cursor[0].entryIndex];
        int done = cursor[0].charsRead;
        int n = 0;
        if (entry.getKind() == 0xC0000000L)
        {
            int code = entry.getCode();
            int length = charCount(code);
            while (n < count && done + n < length)
            {
                buff[idx + n] = (done + n == 0) ? firstChar(code) : lastChar(code);
                n++;
            }
        }
        else
        {
            n = Math.min(count, entry.getLength() - done);
            if (n < 0)
                n = 0;
            System.arraycopy(text, cursor[0].offset + done, buff, idx, n);
        }
        return n;
    }

    /**
     * Walks the entries the writer cursor holds, from the first; the reader cursor follows the walk.
     */
    final Walker walk()
    {
        reader.entryIndex = writer.entryIndex - 1;
        reader.offset = writer.position;
        reader.charsRead = 0;
        return new Walker(this);
    }

    static class Walker
    {
        private final CodeBuffer buffer;

        Walker(CodeBuffer buffer)
        {
            this.buffer = buffer;
        }

        final boolean hasNext()
        {
            return buffer.reader.entryIndex + 1 < buffer.writer.entryCount;
        }

        // Moves the reader to the next entry, past the text of the one before.
        final TextCursor next()
        {
            Cursor cursor = buffer.reader;
            if (cursor.entryIndex >= buffer.writer.entryIndex)
                cursor.offset += buffer.entries[cursor.entryIndex].getLength();
            cursor.entryIndex++;
            cursor.charsRead = 0;
            return new TextCursor(buffer);
        }
    }

    /**
     * One entry: its kind (the two top bits), a value, flags, the length of text it covers and a code.
     */
    static class Entry extends Struct<Entry>
    {
        private long kind;
        private long value;
        private long flags;
        private int length;
        private int code;

        final void set(long kind, long value, long flags, int length, int code)
        {
            this.kind = kind;
            this.value = value;
            this.flags = flags;
            this.length = length;
            this.code = code;
        }

        final long getKind()
        {
            return kind;
        }

        final long getValue()
        {
            return value;
        }

        final long getFlags()
        {
            return flags;
        }

        final int getLength()
        {
            return length;
        }

        final int getCode()
        {
            return code;
        }

        @Override
        public Entry Clone()
        {
            Entry entry = new Entry();
            CloneTo(entry);
            return entry;
        }

        @Override
        public void CloneTo(Entry that)
        {
            that.set(kind, value, flags, length, code);
        }
    }

    /**
     * A place in the entries and the text.
     */
    static class Cursor
    {
        int entryIndex;
        int entryCount;
        int offset;
        int position;
        int charsRead;

        final Cursor getCursor()
        {
            return this;
        }

        final void reset()
        {
            entryIndex = 0;
            entryCount = 0;
            offset = 0;
            position = 0;
            charsRead = 0;
        }

        final void copyTo(Cursor target)
        {
            target.entryIndex = entryIndex;
            target.entryCount = entryCount;
            target.offset = offset;
            target.position = position;
            target.charsRead = charsRead;
        }
    }
}
