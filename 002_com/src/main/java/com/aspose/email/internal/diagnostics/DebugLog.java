package com.aspose.email.internal.diagnostics;

import com.aspose.email.internal.g.Log;

/** Diagnostic messages of the library, written as {@link Log#debug} writes them. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void write(String message) {
        Log.debug(message);
    }

    public static void writeLine(String message) {
        Log.debug(message);
    }

    public static void writeCategorized(String message, String category) {
        Log.debug(category + ": " + message);
    }
}
