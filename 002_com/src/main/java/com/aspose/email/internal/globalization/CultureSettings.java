package com.aspose.email.internal.globalization;

/** Hands out the culture values are formatted in: the current one. */
public final class CultureSettings {
    private CultureSettings() {
    }

    public static DefaultCharset getFormatProvider() {
        return DefaultCharset.getCurrent();
    }
}
