package com.aspose.email.internal.lang;

/** The line break of the texts the library writes: CR LF. */
public final class LineSeparator {
    private LineSeparator() {
    }

    public static String get() {
        return "\r\n";
    }
}
