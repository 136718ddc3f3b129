package com.aspose.email.internal.formula;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/** Turns bytes of an encoding into characters. */
public class Decoder {
    private final CharsetDecoder decoder;

    public Decoder(Charset charset) {
        this.decoder = charset.newDecoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
    }
}
