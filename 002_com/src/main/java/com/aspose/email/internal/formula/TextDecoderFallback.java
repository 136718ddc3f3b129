package com.aspose.email.internal.formula;

/** What decoding puts in place of bytes an encoding cannot read: U+FFFD, as {@link EncodingProvider} does. */
public final class TextDecoderFallback {
    private static final TextDecoderFallback REPLACEMENT = new TextDecoderFallback("\ufffd");

    private final String replacement;

    private TextDecoderFallback(String replacement) {
        this.replacement = replacement;
    }

    public static TextDecoderFallback getReplacementFallback() {
        return REPLACEMENT;
    }

    public String getReplacement() {
        return replacement;
    }
}
