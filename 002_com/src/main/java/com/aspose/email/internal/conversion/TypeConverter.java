package com.aspose.email.internal.conversion;

import com.aspose.email.internal.reflect.CastHelper;

/** Numeric conversion to int given the source type code (see {@link CastHelper#convert(Object, int)}). */
public final class TypeConverter {
    private TypeConverter() {
    }

    public static int castValue(Object value, int typeCode) {
        return CastHelper.convert(value, typeCode);
    }
}
