package com.aspose.email.internal.diagnostics;

import com.aspose.email.system.exceptions.InvalidOperationException;

/** Checks of conditions the code relies on; a false one fails with InvalidOperationException. */
public final class ContractChecks {
    private ContractChecks() {
    }

    public static void check(boolean condition) {
        check(condition, "Assertion failed.");
    }

    public static void check(boolean condition, String message) {
        if (!condition)
            throw new InvalidOperationException(message);
    }

    public static void check(boolean condition, String message, String detail) {
        if (!condition)
            throw new InvalidOperationException(message + " " + detail);
    }
}
