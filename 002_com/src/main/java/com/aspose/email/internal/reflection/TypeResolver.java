package com.aspose.email.internal.reflection;

/** The class object of a type. */
public final class TypeResolver {
    private TypeResolver() {
    }

    public static <T> Class<T> typeOf(Class<T> type) {
        return type;
    }
}
