package com.aspose.email.internal.cast;

import com.aspose.email.internal.reflect.CastHelper;

/** Casts that give null for a value of another type (see {@link CastHelper}). */
public final class TypeCast {
    private TypeCast() {
    }

    public static <T> T tryCast(Object value, Class<T> type) {
        return CastHelper.as(value, type);
    }

    public static <T> T asType(Object value, Class<T> type) {
        return CastHelper.as(value, type);
    }
}
