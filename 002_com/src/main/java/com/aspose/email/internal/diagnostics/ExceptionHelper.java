package com.aspose.email.internal.diagnostics;

import com.aspose.email.system.exceptions.InvalidOperationException;

/** Stops work that met data it cannot go on with. */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    public static void fail(String message) {
        throw new InvalidOperationException(message);
    }
}
