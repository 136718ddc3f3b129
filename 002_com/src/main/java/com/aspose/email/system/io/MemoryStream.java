package com.aspose.email.system.io;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * A stream kept in a byte array. A stream made empty grows as it is written; one made over a
 * given array is fixed to that array.
 */
public class MemoryStream extends Stream {
    private byte[] buffer;
    private final int origin;
    private int length;
    private int capacity;
    private int position;
    private final boolean expandable;
    private boolean open = true;

    public MemoryStream() {
        this(0);
    }

    public MemoryStream(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity", "Capacity must be non-negative.");
        }
        this.buffer = new byte[capacity];
        this.capacity = capacity;
        this.origin = 0;
        this.expandable = true;
    }

    public MemoryStream(byte[] buffer) {
        this(buffer, 0, buffer == null ? 0 : buffer.length);
    }

    public MemoryStream(byte[] buffer, int index, int count) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        if (index < 0 || count < 0 || buffer.length - index < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array.");
        }
        this.buffer = buffer;
        this.origin = index;
        this.length = index + count;
        this.capacity = index + count;
        this.position = index;
        this.expandable = false;
    }

    private void checkOpen() {
        if (!open) {
            throw new ObjectDisposedException(null, "Cannot access a closed Stream.");
        }
    }

    public boolean canRead() {
        return open;
    }

    public boolean canSeek() {
        return open;
    }

    public boolean canWrite() {
        return open;
    }

    public long getLength() {
        checkOpen();
        return length - origin;
    }

    public long getPosition() {
        checkOpen();
        return position - origin;
    }

    public void setPosition(long value) {
        checkOpen();
        if (value < 0 || value > Integer.MAX_VALUE - origin) {
            throw new ArgumentOutOfRangeException("value", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
        }
        position = origin + (int) value;
    }

    public long seek(long offset, int loc) {
        checkOpen();
        long base = loc == 0 ? origin : loc == 1 ? position : loc == 2 ? length : -1;
        if (base < 0) {
            throw new ArgumentException("Invalid seek origin.");
        }
        long target = base + offset;
        if (target < origin) {
            throw new com.aspose.email.system.exceptions.IOException("An attempt was made to move the position before the beginning of the stream.");
        }
        if (target > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("offset", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
        }
        position = (int) target;
        return position - origin;
    }

    private void ensureCapacity(int value) {
        if (value > capacity) {
            if (!expandable) {
                throw new NotSupportedException("Memory stream is not expandable.");
            }
            capacity = Math.max(Math.max(value, 256), buffer.length * 2);
            buffer = java.util.Arrays.copyOf(buffer, capacity);
        }
    }

    public void setLength(long value) {
        checkOpen();
        if (value < 0 || value > Integer.MAX_VALUE - origin) {
            throw new ArgumentOutOfRangeException("value", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
        }
        int newLength = origin + (int) value;
        ensureCapacity(newLength);
        if (newLength > length) {
            java.util.Arrays.fill(buffer, length, newLength, (byte) 0);
        }
        length = newLength;
        if (position > newLength) {
            position = newLength;
        }
    }

    public int read(byte[] dest, int offset, int count) {
        checkOpen();
        if (dest == null) {
            throw new ArgumentNullException("buffer");
        }
        if (offset < 0 || count < 0 || dest.length - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array.");
        }
        int n = Math.max(0, Math.min(length - position, count));
        if (n > 0) {
            System.arraycopy(buffer, position, dest, offset, n);
        }
        position += n;
        return n;
    }

    @Override
    public int readByte() {
        checkOpen();
        return position >= length ? -1 : buffer[position++] & 0xff;
    }

    public void write(byte[] source, int offset, int count) {
        checkOpen();
        if (source == null) {
            throw new ArgumentNullException("buffer");
        }
        if (offset < 0 || count < 0 || source.length - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array.");
        }
        int end = position + count;
        ensureCapacity(end);
        if (position > length) {
            java.util.Arrays.fill(buffer, length, position, (byte) 0);
        }
        System.arraycopy(source, offset, buffer, position, count);
        position = end;
        if (end > length) {
            length = end;
        }
    }

    @Override
    public void writeByte(byte value) {
        write(new byte[]{value}, 0, 1);
    }

    public void flush() {
    }

    /** The array behind the stream (it may be longer than the stream). */
    public byte[] getBuffer() {
        return buffer;
    }

    /** A copy of the stream's bytes, whatever the position; also after closing. */
    public byte[] toArray() {
        return java.util.Arrays.copyOfRange(buffer, origin, length);
    }

    @Override
    protected void dispose(boolean disposing) {
        open = false;
    }
}
