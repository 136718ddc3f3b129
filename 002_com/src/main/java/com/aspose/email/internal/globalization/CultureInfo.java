package com.aspose.email.internal.globalization;

/** A culture by name; hands out the invariant culture. */
public final class CultureInfo {
    private final DefaultCharset culture;

    /** The culture of the name ("en-US"); an unknown name fails with ArgumentException. */
    public CultureInfo(String name) {
        this.culture = DefaultCharset.forName(name);
    }

    public static DefaultCharset getInvariantCulture() {
        return DefaultCharset.getInvariant();
    }
}
