package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;

/**
 * A value that knows the encoding its bytes are in.
 */
abstract class EncodingBase {
    private final EncodingProvider encoding;

    protected EncodingBase(EncodingProvider encoding) {
        this.encoding = encoding;
    }

    /**
     * Gets the encoding of the value, or null when it is not known.
     */
    public final EncodingProvider getEncoding() {
        return encoding;
    }
}
