package com.aspose.email.internal.threading;

/** Runs clean-up work. */
public final class ResourceCleanup {
    private ResourceCleanup() {
    }

    public static void runFinally(FinallyAction action) {
        action.run(null);
    }
}
