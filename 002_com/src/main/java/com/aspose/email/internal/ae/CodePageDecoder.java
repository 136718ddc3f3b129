package com.aspose.email.internal.ae;

import com.aspose.email.internal.formula.Decoder;

import java.nio.charset.Charset;

/** The {@link Decoder} of an encoding by the name the text-segment reader calls it. */
public class CodePageDecoder extends Decoder {
    public CodePageDecoder(Charset charset) {
        super(charset);
    }

    /** {@link Decoder#convert}. */
    public void a(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush,
                  int[] bytesUsed, int[] charsUsed, boolean[] completed) {
        convert(bytes, byteIndex, byteCount, chars, charIndex, charCount, flush, bytesUsed, charsUsed, completed);
    }
}
