package com.aspose.email.internal.g;

import com.aspose.email.system.exceptions.InvalidOperationException;

/** Stops work that met data it cannot go on with. */
public final class Errors {
    private Errors() {
    }

    public static void fail(String message) {
        throw new InvalidOperationException(message);
    }
}
