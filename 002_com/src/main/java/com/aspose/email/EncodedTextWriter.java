package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.Stream;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * Writes the converted characters to a stream in an encoding.
 */
class EncodedTextWriter extends WTextWriter {
    private final Stream output;
    private final CharsetEncoder encoder;
    private final ByteBuffer bytes = ByteBuffer.allocate(4096);
    private String pending = "";

    EncodedTextWriter(Stream output, boolean push, EncodingProvider encoding, boolean encodingSameAsInput, TransformEventHandler handler) {
        this.output = output;
        this.encoder = EncodingProvider.toCharset(encoding).newEncoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
    }

    @Override
    void write(char[] buffer, int offset, int count) {
        CharBuffer chars = this.pending.isEmpty()
                ? CharBuffer.wrap(buffer, offset, count)
                : CharBuffer.wrap(this.pending + new String(buffer, offset, count));
        while (this.encoder.encode(chars, this.bytes, false).isOverflow()) {
            drain();
        }
        this.pending = chars.toString();
        drain();
    }

    @Override
    void flush() {
        CharBuffer none = CharBuffer.wrap(this.pending);
        this.pending = "";
        while (this.encoder.encode(none, this.bytes, true).isOverflow()) {
            drain();
        }
        while (this.encoder.flush(this.bytes).isOverflow()) {
            drain();
        }
        drain();
        this.encoder.reset();
        this.output.flush();
    }

    private void drain() {
        this.output.write(this.bytes.array(), 0, this.bytes.position());
        this.bytes.clear();
    }
}
