package com.aspose.email.internal.formula;

/** The encoding of text that names none: ASCII. */
public class EmptyContent extends EncodingProvider {
    public EmptyContent() {
        super(EncodingProvider.getAscii().getCodePage());
    }
}
