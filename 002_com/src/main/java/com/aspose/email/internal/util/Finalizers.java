package com.aspose.email.internal.util;

/**
 * Marks an object as disposed so its clean-up need not run again. The Java runtime runs no
 * finalizers for these objects, so there is nothing to stop.
 */
public final class Finalizers {
    private Finalizers() {
    }

    public static void suppress(Object disposed) {
    }
}
