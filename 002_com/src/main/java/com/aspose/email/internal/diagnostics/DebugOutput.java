package com.aspose.email.internal.diagnostics;

import com.aspose.email.internal.g.Log;

/** Diagnostic messages of the library, written as {@link Log#debug} writes them. */
public final class DebugOutput {
    private DebugOutput() {
    }

    public static void writeLine(String message) {
        Log.debug(message);
    }
}
