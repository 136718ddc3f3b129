/*
 * Presents the characters of a TextBuilder as a seekable, read-only byte stream. Each character
 * becomes one byte by narrowing its char code, so only the low eight bits survive. A position
 * field tracks reads. Writes always throw, and setLength can only shrink the builder.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

final class ByteBufferStream extends StreamCopyHelper {
    public ByteBufferStream() {
        this(16);
    }

    /**
     * The capacity only sizes the new builder, and a negative value throws.
     */
    public ByteBufferStream(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        } else {
            this.buffer = new TextBuilder(capacity);
        }
    }

    /**
     * The given builder is stored by reference, so later changes to it show through this stream.
     */
    public ByteBufferStream(TextBuilder buffer) {
        this.buffer = buffer;
    }

    @Override
    public String toString() {
        return this.buffer.toString();
    }

    private final TextBuilder buffer;

    @Override
    public boolean canRead() {
        // Reading is possible only while the position is before the end of the buffer.
        if (this.getPosition() >= this.getLength()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public long getLength() {
        return (long) this.buffer.length();
    }

    private int position;

    @Override
    public long getPosition() {
        return (long) this.position;
    }

    @Override
    public void setPosition(long value) {
        // The position may equal the length, which marks the end of the stream, but it may not go
        // beyond it.
        if (value >= 0L && value <= (long) this.buffer.length()) {
            this.position = (int) value;
        } else {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * After checking the arguments, copies one character per byte from the current position and
     * advances the position through setPosition each time. The return value is the number of bytes
     * copied. It is less than count when the buffer ends first: with 3 characters left and count
     * 5, it returns 3. At the end of the stream it returns 0.
     */
    @Override
    public int read(byte[] bytes, int offset, int count) {
        if (bytes == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (offset < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        } else if (count < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        } else if (bytes.length - offset < count) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        } else if (this.position >= this.getLength()) {
            return 0;
        } else {
            int index = 0;

            while (index < count) {
                if (this.position >= this.getLength()) {
                    return index;
                }

                bytes[offset + index++] = (byte) this.buffer.charAt(this.position);
                this.setPosition(this.getPosition() + 1L);
            }

            return index;
        }
    }

    @Override
    public long seek(long offset, int origin) {
        // Origin 0 counts from the start, 1 from the current position and 2 from the end, and the
        // new position is returned. Any other origin leaves the position unchanged.
        switch (origin) {
            case 0:
                this.setPosition(offset);
                break;
            case 1:
                this.position += (int) offset;
                break;
            case 2:
                this.position = this.buffer.length() + (int) offset;
        }

        return this.getPosition();
    }

    @Override
    public void setLength(long value) {
        // Only truncation is accepted, so a value above the current length throws.
        if (value >= 0L && value <= (long) this.buffer.length()) {
            this.buffer.setLength((int) value);
        } else {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new InvalidOperationException();
    }
}
