package com.aspose.email.internal.globalization;

/** Hands out the current culture. */
public final class CultureHelper {
    private CultureHelper() {
    }

    public static DefaultCharset getCulture() {
        return DefaultCharset.getCurrent();
    }
}
