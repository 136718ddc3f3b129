package com.aspose.email.internal.util;

/** The line break of the texts the library writes: CR LF. */
public final class Environment {
    private static final String NEW_LINE = "\r\n";

    private Environment() {
    }

    public static String getNewLine() {
        return NEW_LINE;
    }

    public static String newLine() {
        return NEW_LINE;
    }
}
