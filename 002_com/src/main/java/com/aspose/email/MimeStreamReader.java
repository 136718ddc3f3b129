package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Reads a MIME entity byte by byte: header fields (with their folded lines), bodies up to a
 * multipart delimiter line and the delimiter lines themselves. The content is read from the
 * stream's current position into memory first.
 */
class MimeStreamReader implements IDisposable {
    private static final byte EOF = (byte) 255;

    protected Stream inputStream;
    private byte[] buffer;
    private int length;
    private int position;
    private int segmentStart;
    private MemoryStream segmentBuffer;
    /** The current multipart has ended: its closing delimiter line was read. */
    private boolean atBoundary;

    MimeStreamReader(Stream stream) {
        inputStream = stream;
        MemoryStream content = new MemoryStream();
        byte[] chunk = new byte[8192];
        int count;
        while ((count = stream.read(chunk, 0, chunk.length)) > 0) {
            content.write(chunk, 0, count);
        }
        buffer = content.getBuffer();
        length = (int) content.getLength();
        onInitialize();
    }

    protected void onInitialize() {
    }

    public void dispose() {
        buffer = null;
        length = 0;
        position = 0;
    }

    final boolean isEndOfStream() {
        return position >= length;
    }

    final int getPosition() {
        return position;
    }

    final void setPosition(int value) {
        position = value;
    }

    final byte[] getBuffer() {
        return buffer;
    }

    /** @return The byte at the position, 255 at the end. */
    final byte getCurrentByte() {
        return position < length ? buffer[position] : EOF;
    }

    protected void advance() {
        if (position < length) {
            position++;
        }
    }

    /** Skips one line break (CRLF, LF or CR) at the position. @return The bytes skipped. */
    protected int skipLineBreak() {
        int start = position;
        if (position < length && buffer[position] == '\r') {
            position++;
        }
        if (position < length && buffer[position] == '\n') {
            position++;
        }
        return position - start;
    }

    final int getSegmentStart() {
        return segmentStart;
    }

    final void setSegmentStart(int value) {
        segmentStart = value;
    }

    final MemoryStream getSegmentBuffer() {
        return segmentBuffer;
    }

    final void setSegmentBuffer(MemoryStream value) {
        segmentBuffer = value;
    }

    final boolean isAtBoundary() {
        return atBoundary;
    }

    final void setAtBoundary(boolean value) {
        atBoundary = value;
    }

    /**
     * Reads the name of a header field, up to (not past) its colon.
     *
     * @return The name, or null where the line starts no header field.
     */
    protected String readHeaderName() {
        if (isEndOfStream() || (getCurrentByte() & 0xff) < 33 || (getCurrentByte() & 0xff) > 126 || getCurrentByte() == (byte) ':') {
            return null;
        }
        setSegmentStart(position);
        while (!isEndOfStream() && getCurrentByte() != (byte) ':') {
            int b = getCurrentByte() & 0xff;
            if (b <= 32 || b == 127) {
                // whitespace is allowed before the colon only
                int end = position;
                while (!isEndOfStream() && (getCurrentByte() == ' ' || getCurrentByte() == '\t')) {
                    advance();
                }
                if (getCurrentByte() != (byte) ':') {
                    return null;
                }
                return EncodingProvider.getFallback().decode(buffer, segmentStart, end - segmentStart);
            }
            advance();
        }
        if (isEndOfStream()) {
            return null;
        }
        return EncodingProvider.getFallback().decode(buffer, segmentStart, position - segmentStart);
    }

    /**
     * Reads one header field with its folded lines. The empty line that ends the header is
     * passed over.
     *
     * @return The field's name and its raw value (the bytes after the colon, folding kept), or
     *         null at the end of the header.
     */
    final NamedBlob readHeaderLine() {
        if (isEndOfStream()) {
            return null;
        }
        if (skipLineBreak() > 0) {
            return null;
        }
        int lineStart = position;
        String name = readHeaderName();
        if (name == null) {
            position = lineStart;
            return null;
        }
        advance(); // the colon
        int valueStart = position;
        int valueEnd = position;
        while (!isEndOfStream()) {
            byte b = getCurrentByte();
            if (b == '\r' || b == '\n') {
                valueEnd = position;
                skipLineBreak();
                if (getCurrentByte() != ' ' && getCurrentByte() != '\t') {
                    break;
                }
                continue;
            }
            advance();
            valueEnd = position;
        }
        byte[] data = new byte[valueEnd - valueStart];
        System.arraycopy(buffer, valueStart, data, 0, data.length);
        return new NamedBlob(name, data);
    }

    /** Tells whether a delimiter line of the boundary starts at the position. */
    final boolean isBoundary(byte[] boundary) {
        return boundary != null && delimiterAt(position, boundary);
    }

    private boolean delimiterAt(int index, byte[] boundary) {
        if (index + 2 + boundary.length > length || buffer[index] != '-' || buffer[index + 1] != '-') {
            return false;
        }
        for (int i = 0; i < boundary.length; i++) {
            if (buffer[index + 2 + i] != boundary[i]) {
                return false;
            }
        }
        int end = index + 2 + boundary.length;
        while (end < length && (buffer[end] == '-' || buffer[end] == ' ' || buffer[end] == '\t')) {
            end++;
        }
        return end == length || buffer[end] == '\r' || buffer[end] == '\n';
    }

    private int nextLine(int index) {
        while (index < length && buffer[index] != '\n') {
            index++;
        }
        return index < length ? index + 1 : length;
    }

    /**
     * Passes the next delimiter line of the boundary; where it is the closing one, the multipart
     * has ended ({@link #isAtBoundary()}).
     *
     * @return Whether a delimiter line was found.
     */
    final boolean seekBoundary(byte[] boundary) {
        int index = position;
        while (index < length && !delimiterAt(index, boundary)) {
            index = nextLine(index);
        }
        if (index >= length) {
            position = length;
            return false;
        }
        int end = index + 2 + boundary.length;
        atBoundary = end + 1 < length && buffer[end] == '-' && buffer[end + 1] == '-';
        position = nextLine(index);
        return true;
    }

    /** As {@link #seekBoundary(byte[])}, but a missing delimiter line is a format error. */
    final void skipBoundary(byte[] boundary) {
        if (!seekBoundary(boundary)) {
            throw new FormatException("The boundary line was not found.");
        }
    }

    /**
     * Finds the boundary of a multipart body that names none: the first line starting with two
     * dashes. The position stays.
     */
    final byte[] readBoundary() {
        for (int index = position; index < length; index = nextLine(index)) {
            if (index + 2 < length && buffer[index] == '-' && buffer[index + 1] == '-') {
                int end = index + 2;
                while (end < length && buffer[end] != '\r' && buffer[end] != '\n' && buffer[end] != ' ' && buffer[end] != '\t') {
                    end++;
                }
                byte[] boundary = new byte[end - index - 2];
                System.arraycopy(buffer, index + 2, boundary, 0, boundary.length);
                return boundary.length > 0 ? boundary : null;
            }
        }
        return null;
    }

    /**
     * Reads a body up to the next delimiter line of the boundary (not past it; the line break
     * before it belongs to the delimiter), or to the end where the boundary is null.
     *
     * @return The body, null where it is empty at the end of the stream.
     */
    final Stream readBody(byte[] boundary) {
        if (isEndOfStream()) {
            return null;
        }
        int start = position;
        int end = length;
        if (boundary != null) {
            int index = position;
            while (index < length && !delimiterAt(index, boundary)) {
                index = nextLine(index);
            }
            end = index;
            while (position < index) {
                advance();
            }
            if (end > start && buffer[end - 1] == '\n' && end < length) {
                end--;
                if (end > start && buffer[end - 1] == '\r') {
                    end--;
                }
            }
        } else {
            while (position < length) {
                advance();
            }
        }
        return new MemoryStream(java.util.Arrays.copyOfRange(buffer, start, end));
    }
}
