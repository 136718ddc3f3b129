package com.aspose.email.internal.core;

/**
 * Marks an object as disposed so its clean-up need not run again. The Java runtime runs no
 * finalizers for these objects, so there is nothing to stop.
 */
public final class GarbageCollector {
    private GarbageCollector() {
    }

    public static void suppressFinalize(Object disposed) {
    }
}
