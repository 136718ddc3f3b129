package com.aspose.email.internal.hu;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Value types and the factories that make their instances. */
public final class TypeRegistry {
    private static final Map<Class<?>, StructFactory> factories = new ConcurrentHashMap<Class<?>, StructFactory>();

    private TypeRegistry() {
    }

    public static void register(Class<?> type, StructFactory factory) {
        factories.put(type, factory);
    }

    public static <T> Class<T> typeOf(Class<T> type) {
        return type;
    }
}
