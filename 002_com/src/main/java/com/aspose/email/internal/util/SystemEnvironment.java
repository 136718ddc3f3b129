package com.aspose.email.internal.util;

/** The line break of the texts the library writes (see {@link Environment}). */
public final class SystemEnvironment {
    private SystemEnvironment() {
    }

    public static String getNewLine() {
        return Environment.getNewLine();
    }
}
