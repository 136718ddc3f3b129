package com.aspose.email.internal.options;

/** Options of the byte coder; the library passes none of its own, so the coder's defaults apply. */
public final class CodecOptions {
    private CodecOptions() {
    }
}
