package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * The quoted-printable transfer encoding (RFC 2045): written bytes go out to the wrapped stream
 * with bytes outside printable ASCII, '=' and whitespace before a line break as =XX, line breaks
 * as CRLF and soft breaks keeping lines within the limit. {@link #decode(byte[], int, int)} and
 * {@link #encodeHeader(String, EncodingProvider, int)} do the "Q" form of encoded words (RFC 2047).
 */
class QuotedPrintableStream extends Stream {
    private static final byte[] HEX = "0123456789ABCDEF".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    private static final int DEFAULT_LINE = 76;

    private final Stream stream;
    private final int lineLength;
    private final byte[] buffer = new byte[4096];
    private int length;
    private int column;
    /** A space or tab held back until it is known whether a line break follows (-1: none). */
    private int heldWhitespace = -1;
    private boolean heldCr;
    private boolean closed;

    QuotedPrintableStream() {
        this(null, DEFAULT_LINE);
    }

    QuotedPrintableStream(Stream stream) {
        this(stream, DEFAULT_LINE);
    }

    QuotedPrintableStream(Stream stream, int lineLength) {
        this.stream = stream;
        this.lineLength = lineLength;
    }

    /**
     * Encodes a header value in the "Q" form, in lines (separated by CRLF) of at most
     * {@code maxLineLength} characters; a character's bytes are never split between lines.
     */
    static String encodeHeader(String value, EncodingProvider encoding, int maxLineLength) {
        StringBuilder result = new StringBuilder();
        int lineStart = 0;
        for (int i = 0; i < value.length(); ) {
            int end = i + Character.charCount(value.codePointAt(i));
            StringBuilder token = new StringBuilder();
            for (byte b : encoding.getBytes(value.substring(i, end))) {
                int c = b & 0xff;
                if (c == ' ') {
                    token.append('_');
                } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "!*+-/".indexOf(c) >= 0) {
                    token.append((char) c);
                } else {
                    token.append('=').append((char) HEX[c >> 4]).append((char) HEX[c & 15]);
                }
            }
            if (result.length() - lineStart + token.length() > maxLineLength && result.length() > lineStart) {
                result.append("\r\n");
                lineStart = result.length();
            }
            result.append(token);
            i = end;
        }
        return result.toString();
    }

    /**
     * Decodes quoted-printable text in place: =XX becomes the byte, soft line breaks are dropped
     * and '_' is a space (the "Q" form).
     *
     * @return The number of decoded bytes at {@code offset}.
     */
    final int decode(byte[] data, int offset, int count) {
        int end = offset + count;
        int written = offset;
        for (int i = offset; i < end; i++) {
            byte b = data[i];
            if (b == '=') {
                if (i + 2 < end && hexValue(data[i + 1]) >= 0 && hexValue(data[i + 2]) >= 0) {
                    data[written++] = (byte) ((hexValue(data[i + 1]) << 4) | hexValue(data[i + 2]));
                    i += 2;
                    continue;
                }
                int j = i + 1;
                while (j < end && (data[j] == ' ' || data[j] == '\t')) {
                    j++;
                }
                if (j < end && data[j] == '\r') {
                    j++;
                }
                if (j < end && data[j] == '\n') {
                    i = j;
                    continue;
                }
                if (j == end) {
                    break;
                }
                data[written++] = b;
            } else if (b == '_') {
                data[written++] = ' ';
            } else {
                data[written++] = b;
            }
        }
        return written - offset;
    }

    private static int hexValue(byte b) {
        if (b >= '0' && b <= '9') {
            return b - '0';
        }
        if (b >= 'A' && b <= 'F') {
            return b - 'A' + 10;
        }
        if (b >= 'a' && b <= 'f') {
            return b - 'a' + 10;
        }
        return -1;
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
        return stream != null && !closed;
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
    public int read(byte[] data, int offset, int count) {
        throw new NotSupportedException();
    }

    @Override
    public void write(byte[] data, int offset, int count) {
        for (int i = offset; i < offset + count; i++) {
            encodeByte(data[i] & 0xff);
        }
        writeBuffer();
    }

    private void encodeByte(int b) {
        if (heldCr) {
            heldCr = false;
            if (b == '\n') {
                lineBreak();
                return;
            }
            releaseWhitespace(false);
            appendToken(true, '\r');
        }
        if (b == '\r') {
            heldCr = true;
        } else if (b == '\n') {
            lineBreak();
        } else if (b == ' ' || b == '\t') {
            releaseWhitespace(false);
            heldWhitespace = b;
        } else {
            releaseWhitespace(false);
            appendToken(b < 33 || b > 126 || b == '=', b);
        }
    }

    private void lineBreak() {
        releaseWhitespace(true);
        append('\r');
        append('\n');
        column = 0;
    }

    private void releaseWhitespace(boolean encode) {
        if (heldWhitespace >= 0) {
            int b = heldWhitespace;
            heldWhitespace = -1;
            appendToken(encode, b);
        }
    }

    private void appendToken(boolean encode, int b) {
        int size = encode ? 3 : 1;
        if (column + size > lineLength - 1) {
            append('=');
            append('\r');
            append('\n');
            column = 0;
        }
        if (encode) {
            append('=');
            append(HEX[b >> 4]);
            append(HEX[b & 15]);
        } else {
            append(b);
        }
        column += size;
    }

    private void append(int b) {
        if (length == buffer.length) {
            writeBuffer();
        }
        buffer[length++] = (byte) b;
    }

    private void writeBuffer() {
        if (length > 0) {
            stream.write(buffer, 0, length);
            length = 0;
        }
    }

    @Override
    public void flush() {
        writeBuffer();
        stream.flush();
    }

    @Override
    protected void dispose(boolean disposing) {
        if (!closed && stream != null) {
            closed = true;
            if (heldCr) {
                heldCr = false;
                releaseWhitespace(false);
                appendToken(true, '\r');
            }
            releaseWhitespace(true);
            flush();
        }
    }
}
