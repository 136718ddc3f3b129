package com.aspose.email.internal.globalization;

/** Hands out cultures by name and the invariant culture. */
public final class CultureProvider {
    private CultureProvider() {
    }

    public static DefaultCharset getInvariantCulture() {
        return DefaultCharset.getInvariant();
    }

    public static DefaultCharset getCulture(String name) {
        return DefaultCharset.forName(name);
    }
}
