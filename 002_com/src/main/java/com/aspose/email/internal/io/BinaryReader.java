package com.aspose.email.internal.io;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.Stream;

/** Reads little-endian numbers and bytes from a stream. Reading past the end fails with IOException. */
public class BinaryReader implements IDisposable {
    private final Stream stream;
    private final EncodingProvider encoding;
    private final byte[] buffer = new byte[8];

    public BinaryReader(Stream stream) {
        this(stream, EncodingProvider.getUtf8());
    }

    public BinaryReader(Stream stream, EncodingProvider encoding) {
        if (stream == null)
            throw new ArgumentNullException("input");
        this.stream = stream;
        this.encoding = encoding;
    }

    public Stream getBaseStream() {
        return stream;
    }

    public Stream getStream() {
        return stream;
    }

    public EncodingProvider getEncoding() {
        return encoding;
    }

    private void fill(int count) {
        int read = 0;
        while (read < count) {
            int n = stream.read(buffer, read, count - read);
            if (n <= 0)
                throw new IOException("Unable to read beyond the end of the stream.");
            read += n;
        }
    }

    private long little(int count) {
        fill(count);
        long value = 0;
        for (int i = count - 1; i >= 0; i--)
            value = (value << 8) | (buffer[i] & 0xFF);
        return value;
    }

    public byte readByte() {
        fill(1);
        return buffer[0];
    }

    public short readInt16() {
        return (short) little(2);
    }

    public int readUInt16() {
        return (int) little(2);
    }

    public int readInt32() {
        return (int) little(4);
    }

    public long readUInt32() {
        return little(4);
    }

    /** A 32-bit count, unsigned. */
    public long readCount() {
        return readUInt32();
    }

    public long readInt64() {
        return little(8);
    }

    public long readUInt64() {
        return little(8);
    }

    public float readSingle() {
        return Float.intBitsToFloat(readInt32());
    }

    public double readDouble() {
        return Double.longBitsToDouble(readInt64());
    }

    /** Up to {@code count} bytes; fewer at the end of the stream. */
    public byte[] readBytes(int count) {
        byte[] result = new byte[count];
        int read = 0;
        while (read < count) {
            int n = stream.read(result, read, count - read);
            if (n <= 0)
                break;
            read += n;
        }
        if (read == count)
            return result;
        byte[] shorter = new byte[read];
        System.arraycopy(result, 0, shorter, 0, read);
        return shorter;
    }

    public int read(byte[] target, int offset, int count) {
        return stream.read(target, offset, count);
    }

    /** The next byte without taking it, or -1 at the end (or when the stream cannot seek). */
    public int peek() {
        if (!stream.canSeek())
            return -1;
        long position = stream.getPosition();
        int b = stream.readByte();
        stream.setPosition(position);
        return b;
    }

    public void skip(int count) {
        stream.seek(count, 1);
    }

    public void skipBytes(int count) {
        skip(count);
    }

    /** Skips a 16-bit value. */
    public void skipBytes() {
        skip(2);
    }

    public void close() {
        stream.close();
    }

    public void dispose() {
        close();
    }
}
