package com.aspose.email.internal.diagnostics;

import com.aspose.email.internal.g.Log;

/** Diagnostic messages of the library, written as {@link Log#debug} writes them. */
public final class Trace {
    private Trace() {
    }

    public static void write(String message) {
        Log.debug(message);
    }
}
