package com.aspose.email;

import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * The base64 transfer encoding (RFC 2045): written bytes go out encoded, in lines of at most
 * the given length (-1: one line), to the wrapped stream or, without one, to {@link #getOutput()};
 * {@link #decode(byte[], int, int)} turns base64 text back into bytes in place.
 */
class Base64Stream extends Stream {
    private static final byte[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    private static final int DEFAULT_LINE = 76;

    private final Stream stream;
    private final int lineLength;
    private Output output;
    private final byte[] group = new byte[3];
    private int groupLength;
    private int column;
    private boolean closed;

    Base64Stream() {
        this(-1);
    }

    Base64Stream(int lineLength) {
        this.stream = null;
        this.lineLength = lineLength;
        this.output = new Output();
    }

    Base64Stream(Stream stream, int lineLength) {
        this.stream = stream;
        this.lineLength = lineLength;
    }

    Base64Stream(Stream stream, byte[] boundary) {
        this(stream, DEFAULT_LINE);
    }

    /**
     * Decodes base64 text in place, skipping line breaks and other characters outside the
     * alphabet and stopping at the padding.
     *
     * @return The number of decoded bytes at {@code offset}.
     */
    final int decode(byte[] buffer, int offset, int count) {
        int bits = 0;
        int bitCount = 0;
        int written = offset;
        for (int i = offset; i < offset + count; i++) {
            int value = valueOf(buffer[i]);
            if (buffer[i] == '=') {
                break;
            }
            if (value < 0) {
                continue;
            }
            bits = (bits << 6) | value;
            bitCount += 6;
            if (bitCount >= 8) {
                bitCount -= 8;
                buffer[written++] = (byte) (bits >> bitCount);
            }
        }
        return written - offset;
    }

    private static int valueOf(byte b) {
        if (b >= 'A' && b <= 'Z') {
            return b - 'A';
        }
        if (b >= 'a' && b <= 'z') {
            return b - 'a' + 26;
        }
        if (b >= '0' && b <= '9') {
            return b - '0' + 52;
        }
        if (b == '+' || b == '-') {
            return 62;
        }
        if (b == '/' || b == '_') {
            return 63;
        }
        return -1;
    }

    /**
     * Gets the encoded text when no stream is wrapped; the last group is padded first.
     */
    final Output getOutput() {
        finish();
        return output;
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
        byte[] encoded = new byte[4096];
        int length = 0;
        for (int i = offset; i < offset + count; i++) {
            group[groupLength++] = buffer[i];
            if (groupLength == 3) {
                length = encodeGroup(encoded, length);
                if (length > encoded.length - 12) {
                    emit(encoded, length);
                    length = 0;
                }
            }
        }
        emit(encoded, length);
    }

    private int encodeGroup(byte[] target, int length) {
        int b0 = group[0] & 0xff;
        int b1 = groupLength > 1 ? group[1] & 0xff : 0;
        int b2 = groupLength > 2 ? group[2] & 0xff : 0;
        byte[] chars = {
            ALPHABET[b0 >> 2],
            ALPHABET[((b0 & 3) << 4) | (b1 >> 4)],
            groupLength > 1 ? ALPHABET[((b1 & 15) << 2) | (b2 >> 6)] : (byte) '=',
            groupLength > 2 ? ALPHABET[b2 & 63] : (byte) '='
        };
        groupLength = 0;
        for (byte c : chars) {
            if (lineLength > 0 && column >= lineLength) {
                target[length++] = '\r';
                target[length++] = '\n';
                column = 0;
            }
            target[length++] = c;
            column++;
        }
        return length;
    }

    private void emit(byte[] encoded, int length) {
        if (length == 0) {
            return;
        }
        if (stream != null) {
            stream.write(encoded, 0, length);
        } else {
            output.append(encoded, length);
        }
    }

    private void finish() {
        if (groupLength > 0) {
            byte[] encoded = new byte[12];
            emit(encoded, encodeGroup(encoded, 0));
        }
    }

    @Override
    public void flush() {
        if (stream != null) {
            stream.flush();
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        if (!closed) {
            closed = true;
            finish();
            flush();
        }
    }

    /**
     * The encoded text kept in memory.
     */
    static final class Output {
        private byte[] bytes = new byte[64];
        private int length;

        final byte[] getBytes() {
            return bytes;
        }

        final int getLength() {
            return length;
        }

        private void append(byte[] data, int count) {
            if (length + count > bytes.length) {
                bytes = java.util.Arrays.copyOf(bytes, Math.max(bytes.length * 2, length + count));
            }
            System.arraycopy(data, 0, bytes, length, count);
            length += count;
        }
    }
}
