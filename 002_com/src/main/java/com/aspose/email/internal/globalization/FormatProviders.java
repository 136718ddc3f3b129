package com.aspose.email.internal.globalization;

/** Hands out the culture that formats values by default: the invariant one. */
public final class FormatProviders {
    private FormatProviders() {
    }

    public static DefaultCharset getDefault() {
        return DefaultCharset.getInvariant();
    }
}
