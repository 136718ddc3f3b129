package com.aspose.email.internal.lang;

import com.aspose.email.internal.reflect.CastHelper;

/** Casts and type tests (see {@link CastHelper}). */
public final class AspNetFirst {
    private AspNetFirst() {
    }

    /** Casts; a value of another type fails with a ClassCastException. */
    public static <T> T rawCast(Object value, Class<T> type) {
        return CastHelper.cast(value, type);
    }

    public static boolean isInstanceOf(Object value, Class<?> type) {
        return CastHelper.isInstance(value, type);
    }
}
