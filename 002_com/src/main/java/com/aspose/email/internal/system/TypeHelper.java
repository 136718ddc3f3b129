package com.aspose.email.internal.system;

import com.aspose.email.internal.util.TypeInfo;

/** The class object of a type, or the type of a value. */
public final class TypeHelper {
    private TypeHelper() {
    }

    public static <T> Class<T> getType(Class<T> type) {
        return type;
    }

    public static TypeInfo getType(Object value) {
        return TypeInfo.of(value.getClass());
    }
}
