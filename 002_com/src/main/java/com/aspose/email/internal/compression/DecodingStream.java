package com.aspose.email.internal.compression;

import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Reads deflated data (with or without a zlib header) as a stream. Mode 1 decompresses; the
 * library reads only. Each read fills the buffer unless the data ends. Broken data fails with
 * InvalidDataException.
 */
public class DecodingStream extends Stream {
    private final Stream source;
    private final boolean leaveOpen;
    private InputStream input;
    private long position;

    public DecodingStream(Stream source, int mode, boolean leaveOpen) {
        if (mode != 1)
            throw new NotSupportedException("Only decompression is supported.");
        this.source = source;
        this.leaveOpen = leaveOpen;
    }

    /** The decompressing stream over the source; zlib-wrapped or raw deflate here. */
    protected InputStream open(InputStream raw) throws IOException {
        java.io.PushbackInputStream in = new java.io.PushbackInputStream(raw, 2);
        int cmf = in.read();
        int flg = in.read();
        if (flg >= 0)
            in.unread(flg);
        if (cmf >= 0)
            in.unread(cmf);
        boolean zlib = cmf >= 0 && flg >= 0 && (cmf & 0x0F) == 8 && ((cmf << 8) | flg) % 31 == 0;
        return new InflaterInputStream(in, new Inflater(!zlib));
    }

    private InputStream input() throws IOException {
        if (input == null)
            input = open(Stream.toJava(source, true));
        return input;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        int total = 0;
        try {
            while (total < count) {
                int n = input().read(buffer, offset + total, count - total);
                if (n < 0)
                    break;
                total += n;
            }
        } catch (IOException e) {
            throw broken(e);
        }
        position += total;
        return total;
    }

    /** The exception for data that cannot be decompressed. */
    protected RuntimeException broken(IOException e) {
        return new InvalidDataException(e.getMessage());
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public long getLength() {
        throw new NotSupportedException("This operation is not supported.");
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {
        throw new NotSupportedException("This operation is not supported.");
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException("This operation is not supported.");
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException("This operation is not supported.");
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new NotSupportedException("This operation is not supported.");
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
        if (!leaveOpen)
            source.close();
    }
}
