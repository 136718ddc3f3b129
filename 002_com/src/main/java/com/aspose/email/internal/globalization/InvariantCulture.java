package com.aspose.email.internal.globalization;

/** Hands out the invariant culture. */
public final class InvariantCulture {
    private InvariantCulture() {
    }

    public static DefaultCharset getInstance() {
        return DefaultCharset.getInvariant();
    }

    public static DefaultCharset getInvariantCulture() {
        return DefaultCharset.getInvariant();
    }
}
