package com.aspose.email.internal.globalization;

/** Hands out the invariant culture. */
public final class LocaleInfo {
    private LocaleInfo() {
    }

    public static DefaultCharset fromId(int id) {
        return DefaultCharset.fromId(id);
    }

    public static DefaultCharset getInvariant() {
        return DefaultCharset.getInvariant();
    }
}
