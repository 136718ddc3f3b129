/*
 * In-memory stream that keeps its bytes as characters in a TextBuilder. write converts bytes to
 * text with the Latin-1 converter and appends them, advancing position by count. read copies
 * characters back as bytes from position until count is reached or the data ends. read, write and
 * seek share one position, and setPosition and setLength check against the builder's capacity, not
 * its length.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

final class ByteBufferStream2 extends StreamCopyHelper {
    @Override
    public String toString() {
        return this.buffer.toString();
    }

    @Override
    public boolean canRead() {
        // A stream is readable only while data remains past the position, so an empty stream is
        // never readable.
        if (this.getPosition() >= this.getLength())
            return false;
        else
            return true;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return true;
    }

    @Override
    public long getLength() {
        return this.buffer.getLength();
    }

    private int position;

    @Override
    public long getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(long value) {
        // A position past the length but within capacity is accepted, and a read from there
        // returns 0.
        if ((value < 0) || (value > this.buffer.getCapacity()))
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));

        this.position = (int) value;
    }

    public ByteBufferStream2(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        this.buffer = new TextBuilder(capacity);
    }

    public ByteBufferStream2() {
        this(16);
    }

    private final EncodingProvider converter = EncodingProvider.getLatin1();

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (buffer == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (offset < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        if (count < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        if ((buffer.length - offset) < count)
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));

        // At or past the end, read returns 0 before copying anything.
        if (this.position >= this.getLength()) {
            return 0;
        }
        int i = 0;
        for (i = 0; i < count; i++) {
            if (this.position >= this.getLength())
                return i;
            // Each char is narrowed to its low eight bits.
            buffer[offset + i] = (byte) this.buffer.charAt(this.position);

            // Going through setPosition repeats the capacity check for every byte.
            this.setPosition(this.getPosition() + 1);
        }
        return i;
    }

    @Override
    public long seek(long offset, int origin) {
        // Origin 0 sets an absolute position and is checked; origins 1 and 2 move from the current
        // position or the length without a check, so seek(-2, 2) on 10 bytes gives 8. Any other
        // origin leaves the position unchanged.
        switch (origin) {
        case 0:
            this.setPosition(offset);
            break;
        case 1:
            this.position += (int) offset;
            break;
        case 2:
            this.position = this.buffer.getLength() + (int) offset;
            break;
        }
        return this.getPosition();
    }

    @Override
    public void setLength(long value) {
        if ((value < 0) || (value > this.buffer.getCapacity()))
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        // The position is not adjusted, so it may end up past the new length.
        this.buffer.setLength((int) value);
    }

    @Override
    public void flush() {
    }

    private final TextBuilder buffer;

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (buffer == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (offset < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        if (count < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        if ((buffer.length - offset) < count)
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        // Data is appended at the end whatever the position, and position then grows by count:
        // from length 10 and position 2, writing 3 bytes gives length 13 and position 5.
        this.buffer.append(this.converter.getString(buffer, offset, count));
        this.position += count;
    }
}
