package com.aspose.email.internal.util;

/** The line break of the texts the library writes: CR LF. */
public final class LineBreaks {
    private LineBreaks() {
    }

    public static String value() {
        return "\r\n";
    }
}
