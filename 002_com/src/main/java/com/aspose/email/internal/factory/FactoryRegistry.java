package com.aspose.email.internal.factory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Types and the factories that make their instances. */
public final class FactoryRegistry {
    private static final FactoryRegistry INSTANCE = new FactoryRegistry();
    private static final Map<Class<?>, ObjectFactory> factories = new ConcurrentHashMap<Class<?>, ObjectFactory>();

    private FactoryRegistry() {
    }

    public static FactoryRegistry getInstance() {
        return INSTANCE;
    }

    public static void register(Class<?> type, ObjectFactory factory) {
        factories.put(type, factory);
    }
}
