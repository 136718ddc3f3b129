package com.aspose.email;

import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * The 7bit transfer encoding: written bytes go out as they are, with every line break as CRLF.
 */
class TransferEncodingStream extends Stream {
    /** The longest line RFC 5322 allows, without its CRLF. */
    private static final int MAX_LINE = 998;

    private final Stream stream;
    private boolean lastCr;
    private boolean closed;

    TransferEncodingStream(Stream stream) {
        this.stream = stream;
    }

    /**
     * Tells whether the content of a seekable stream can go out in 7bit: only ASCII without NUL,
     * no line longer than 998 bytes. The stream's position is kept.
     */
    static boolean canEncode(Stream stream) {
        if (stream == null || !stream.canSeek()) {
            return false;
        }
        long position = stream.getPosition();
        try {
            byte[] buffer = new byte[8192];
            int lineLength = 0;
            int count;
            while ((count = stream.read(buffer, 0, buffer.length)) > 0) {
                for (int i = 0; i < count; i++) {
                    int b = buffer[i] & 0xff;
                    if (b == 0 || b > 127) {
                        return false;
                    }
                    if (b == '\r' || b == '\n') {
                        lineLength = 0;
                    } else if (++lineLength > MAX_LINE) {
                        return false;
                    }
                }
            }
            return true;
        } finally {
            stream.setPosition(position);
        }
    }

    @Override
    public boolean canRead() {
        return false;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return !closed;
    }

    @Override
    public long getLength() {
        throw new NotSupportedException();
    }

    @Override
    public long getPosition() {
        throw new NotSupportedException();
    }

    @Override
    public void setPosition(long value) {
        throw new NotSupportedException();
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException();
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new NotSupportedException();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        byte[] out = new byte[count * 2 + 1];
        int length = 0;
        for (int i = offset; i < offset + count; i++) {
            byte b = buffer[i];
            if (b == '\n' && !lastCr) {
                out[length++] = '\r';
            } else if (lastCr && b != '\n') {
                out[length++] = '\n';
            }
            out[length++] = b;
            lastCr = b == '\r';
        }
        stream.write(out, 0, length);
    }

    @Override
    public void flush() {
        stream.flush();
    }

    @Override
    protected void dispose(boolean disposing) {
        if (!closed) {
            closed = true;
            if (lastCr) {
                stream.writeByte((byte) '\n');
                lastCr = false;
            }
            flush();
        }
    }
}
