package com.aspose.email.internal.formula;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/** Turns bytes of an encoding into characters. */
public class Decoder {
    private final CharsetDecoder decoder;
    private byte[] pending = new byte[0];

    public Decoder(Charset charset) {
        this.decoder = charset.newDecoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
    }

    /**
     * Decodes bytes into the room given. An incomplete character at the end of the bytes is kept for the
     * next call (it counts as used) unless {@code flush}; bytes that find no room are left unused.
     * Out values: bytes used, characters written, and whether all bytes were used (and, when flushing, nothing is kept).
     */
    public void convert(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush,
                        int[] bytesUsed, int[] charsUsed, boolean[] completed) {
        int kept = pending.length;
        ByteBuffer in = ByteBuffer.allocate(kept + byteCount);
        in.put(pending).put(bytes, byteIndex, byteCount).flip();
        CharBuffer out = CharBuffer.wrap(chars, charIndex, charCount);
        CoderResult result = decoder.decode(in, out, flush);
        if (flush && result.isUnderflow()) {
            decoder.flush(out);
            decoder.reset();
        }
        if (in.position() < kept) {
            pending = java.util.Arrays.copyOfRange(pending, in.position(), kept);
            bytesUsed[0] = 0;
        } else if (result.isOverflow()) {
            pending = new byte[0];
            bytesUsed[0] = in.position() - kept;
        } else {
            pending = new byte[in.remaining()];
            in.get(pending);
            bytesUsed[0] = byteCount;
        }
        charsUsed[0] = out.position() - charIndex;
        completed[0] = bytesUsed[0] == byteCount && (!flush || pending.length == 0);
    }
}
