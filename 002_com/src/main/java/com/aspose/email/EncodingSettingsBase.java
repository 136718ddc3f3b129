package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;

/**
 * The base of the objects that carry a text encoding for what they write: messages, MIME entities,
 * the default encoding holder.
 */
abstract class EncodingSettingsBase {
    /**
     * Gets the encoding text is written in, or null when none is set.
     */
    abstract EncodingProvider getEncoding();

    abstract void setEncoding(EncodingProvider value);
}
