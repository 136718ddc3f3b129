package com.aspose.email.internal.logging;

import com.aspose.email.internal.g.Log;

/** Diagnostic messages of the library, written as {@link Log#debug} writes them. */
public final class LogWriter {
    private LogWriter() {
    }

    public static void write(String message) {
        Log.debug(message);
    }
}
