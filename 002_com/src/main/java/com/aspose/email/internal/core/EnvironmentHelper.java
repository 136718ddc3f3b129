package com.aspose.email.internal.core;

/** Settings of this system: the line break of the library's texts and the folder for temporary files. */
public final class EnvironmentHelper {
    private EnvironmentHelper() {
    }

    public static String getNewLine() {
        return "\r\n";
    }

    /** The folder for temporary files. */
    public static String getSystemProperty() {
        return System.getProperty("java.io.tmpdir");
    }
}
