package com.aspose.email.internal.formula;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/** Turns characters into bytes of an encoding. */
public class Encoder {
    private final CharsetEncoder encoder;

    public Encoder(Charset charset) {
        this.encoder = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
    }
}
