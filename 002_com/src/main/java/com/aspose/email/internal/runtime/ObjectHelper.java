package com.aspose.email.internal.runtime;

/** Identity and class of objects. */
public final class ObjectHelper {
    private ObjectHelper() {
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    public static Class<?> getType(Object value) {
        return value.getClass();
    }
}
