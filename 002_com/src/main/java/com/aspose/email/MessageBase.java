package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;

/**
 * The base of the mail message classes: it keeps the encoding the message prefers for its text.
 */
public abstract class MessageBase extends EncodingSettingsBase {
    MessageBase() {
    }

    /**
     * Gets the encoding the message's text is written in, the default one when none is set.
     */
    abstract EncodingProvider resolvePreferredEncoding();

    /**
     * Sets the encoding the message's text is written in.
     */
    abstract void setPreferredEncodingInternal(EncodingProvider encoding);

    @Override
    final EncodingProvider getEncoding() {
        return resolvePreferredEncoding();
    }

    @Override
    final void setEncoding(EncodingProvider value) {
        setPreferredEncodingInternal(value);
    }
}
