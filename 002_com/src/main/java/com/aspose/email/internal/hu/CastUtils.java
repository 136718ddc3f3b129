package com.aspose.email.internal.hu;

import com.aspose.email.internal.reflect.CastHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Casts, type tests and value-type factories (see {@link CastHelper}), under the names the obfuscated library files use. */
public final class CastUtils {
    private static final Map<Class<?>, ValueTypeFactory> factories = new ConcurrentHashMap<Class<?>, ValueTypeFactory>();

    private CastUtils() {
    }

    /** The class object of the type. */
    public static <T> Class<T> a(Class<T> type) {
        return type;
    }

    /** Whether the value is of the type. */
    public static boolean a(Object value, Class<?> type) {
        return CastHelper.isInstance(value, type);
    }

    /** The value cast to the type; another type fails with ClassCastException. */
    public static <T> T c(Object value, Class<T> type) {
        return CastHelper.cast(value, type);
    }

    public static void a(Class<?> type, ValueTypeFactory factory) {
        factories.put(type, factory);
    }
}
