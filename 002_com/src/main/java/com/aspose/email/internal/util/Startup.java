package com.aspose.email.internal.util;

/** Start-up work before text is coded: the encodings are ready once {@code EncodingProvider} is loaded. */
public final class Startup {
    private Startup() {
    }

    public static void ensure() {
        com.aspose.email.internal.formula.EncodingProvider.getDefault();
    }
}
