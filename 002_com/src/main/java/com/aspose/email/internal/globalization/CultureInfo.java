package com.aspose.email.internal.globalization;

/** Hands out the invariant culture. */
public final class CultureInfo {
    private CultureInfo() {
    }

    public static DefaultCharset getInvariantCulture() {
        return DefaultCharset.getInvariant();
    }
}
