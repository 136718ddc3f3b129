package com.aspose.email.internal.tangible;

import com.aspose.email.internal.reflect.CastHelper;

/** The value as the type, or null when it is of another type (see {@link CastHelper#as}). */
public final class DotNetToJavaStringHelper {
    private DotNetToJavaStringHelper() {
    }

    public static <T> T as(Object value, Class<T> type) {
        return CastHelper.as(value, type);
    }
}
