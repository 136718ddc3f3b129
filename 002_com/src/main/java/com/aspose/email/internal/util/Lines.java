package com.aspose.email.internal.util;

/** The line break of the texts the library writes: CR LF. */
public final class Lines {
    private Lines() {
    }

    public static String newLine() {
        return "\r\n";
    }
}
