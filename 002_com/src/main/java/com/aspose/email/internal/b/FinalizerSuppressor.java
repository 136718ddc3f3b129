package com.aspose.email.internal.b;

/** Marks an object as disposed; the Java runtime runs no finalizers for it, so there is nothing to stop. */
public final class FinalizerSuppressor {
    private FinalizerSuppressor() {
    }

    public static void a(Object disposed) {
    }
}
