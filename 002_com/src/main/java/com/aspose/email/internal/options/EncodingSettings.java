package com.aspose.email.internal.options;

/** The settings the byte coder compresses with. */
public final class EncodingSettings {
    private final CodecOptions options;

    public EncodingSettings(CodecOptions options) {
        this.options = options;
    }
}
