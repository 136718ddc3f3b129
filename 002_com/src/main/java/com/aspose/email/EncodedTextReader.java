package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.Stream;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Reads the bytes of a stream and decodes them into characters by an encoding; a byte order
 * mark at the start, when asked to look for one, names the encoding instead.
 */
class EncodedTextReader extends BaseReader {
    private final Stream input;
    private final ByteBuffer bytes;
    private CharsetDecoder decoder;
    private boolean detectByteOrderMark;
    private boolean endOfFile;
    private char pendingChar;

    EncodedTextReader(Stream input, boolean push, EncodingProvider encoding, boolean detectEncodingFromByteOrderMark, int maxParseToken, int restartMax, int inputBufferSize, TransformEventHandler handler, TransformStream context) {
        this.input = input;
        this.bytes = ByteBuffer.allocate(Math.max(inputBufferSize, 4));
        this.bytes.flip();
        this.decoder = newDecoder(EncodingProvider.toCharset(encoding));
        this.detectByteOrderMark = detectEncodingFromByteOrderMark;
    }

    private static CharsetDecoder newDecoder(java.nio.charset.Charset charset) {
        return charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
    }

    /**
     * Reads up to count characters into buffer at offset; returns how many, or -1 at the end.
     */
    final int read(char[] buffer, int offset, int count) {
        if (count == 0) {
            return 0;
        }
        if (this.pendingChar != 0) {
            buffer[offset] = this.pendingChar;
            this.pendingChar = 0;
            return 1;
        }
        CharBuffer chars = CharBuffer.wrap(buffer, offset, count);
        while (chars.position() == offset) {
            if (!this.endOfFile && this.bytes.remaining() < 4) {
                fill();
            }
            CoderResult result = this.decoder.decode(this.bytes, chars, this.endOfFile);
            if (result.isOverflow() && chars.position() == offset) {
                CharBuffer pair = CharBuffer.allocate(2);
                this.decoder.decode(this.bytes, pair, this.endOfFile);
                pair.flip();
                if (pair.hasRemaining()) {
                    chars.put(pair.get());
                }
                if (pair.hasRemaining()) {
                    this.pendingChar = pair.get();
                }
            }
            if (this.endOfFile && chars.position() == offset) {
                this.decoder.flush(chars);
                return chars.position() == offset ? -1 : chars.position() - offset;
            }
        }
        return chars.position() - offset;
    }

    private void fill() {
        this.bytes.compact();
        int read = this.input.read(this.bytes.array(), this.bytes.position(), this.bytes.remaining());
        if (read <= 0) {
            this.endOfFile = true;
        } else {
            this.bytes.position(this.bytes.position() + read);
        }
        this.bytes.flip();
        if (this.detectByteOrderMark && (this.bytes.remaining() >= 3 || this.endOfFile)) {
            this.detectByteOrderMark = false;
            detectByteOrderMark();
        }
    }

    private void detectByteOrderMark() {
        int n = this.bytes.remaining();
        byte[] b = this.bytes.array();
        int p = this.bytes.position();
        if (n >= 3 && b[p] == (byte) 0xEF && b[p + 1] == (byte) 0xBB && b[p + 2] == (byte) 0xBF) {
            this.decoder = newDecoder(StandardCharsets.UTF_8);
            this.bytes.position(p + 3);
        } else if (n >= 2 && b[p] == (byte) 0xFF && b[p + 1] == (byte) 0xFE) {
            this.decoder = newDecoder(StandardCharsets.UTF_16LE);
            this.bytes.position(p + 2);
        } else if (n >= 2 && b[p] == (byte) 0xFE && b[p + 1] == (byte) 0xFF) {
            this.decoder = newDecoder(StandardCharsets.UTF_16BE);
            this.bytes.position(p + 2);
        }
    }
}
