package com.aspose.email.internal.util;

import com.aspose.email.system.exceptions.InvalidOperationException;

/** Stops work on input larger than the library takes. */
public final class LimitGuard {
    private LimitGuard() {
    }

    public static void fail() {
        throw new InvalidOperationException("The input is too large to process.");
    }
}
