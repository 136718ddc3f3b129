package com.aspose.email.internal.codec;

import com.aspose.email.internal.options.CodecOptions;

/** The settings the byte coder expands with. */
public final class DecodingSettings {
    private final CodecOptions options;

    public DecodingSettings(CodecOptions options) {
        this.options = options;
    }
}
