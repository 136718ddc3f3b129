package com.aspose.email.internal.diagnostics;

import com.aspose.email.internal.g.Log;

/** Diagnostic messages of the library, written as {@link Log#debug} writes them. */
public final class Logger {
    private Logger() {
    }

    public static void debug(String message) {
        Log.debug(message);
    }
}
