package com.aspose.email.internal.text;

import com.aspose.email.internal.formula.EncodingProvider;

/** A text encoding (see {@link EncodingProvider}), by another name. */
public class Encoding extends EncodingProvider {
    public Encoding(int codePage) {
        super(codePage);
    }

    /** UTF-8, the default text encoding. */
    public static Encoding getDefaultEncoding() {
        return new Encoding(EncodingProvider.getDefault().getCodePage());
    }
}
