package com.aspose.email.internal.globalization;

/** Hands out the culture numbers are written in by default: the invariant one. */
public final class NumberFormats {
    private NumberFormats() {
    }

    public static DefaultCharset getDefault() {
        return DefaultCharset.getInvariant();
    }
}
