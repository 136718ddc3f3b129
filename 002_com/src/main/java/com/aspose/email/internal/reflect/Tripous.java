package com.aspose.email.internal.reflect;

import java.lang.reflect.Array;

/** Casts and boxing (see {@link CastHelper}), with array conversion. */
public final class Tripous {
    private Tripous() {
    }

    public static <T> T as(Object value, Class<T> type) {
        return CastHelper.as(value, type);
    }

    public static boolean is(Object value, Class<?> type) {
        return CastHelper.isInstance(value, type);
    }

    public static <T> T[] newArray(Class<T> type) {
        return CastHelper.newArray(type);
    }

    /** The items of an object array in a new array of the given array type. */
    @SuppressWarnings("unchecked")
    public static <T> T convertArray(Object[] items, Class<T> arrayType) {
        Object array = Array.newInstance(arrayType.getComponentType(), items.length);
        System.arraycopy(items, 0, array, 0, items.length);
        return (T) array;
    }

    public static Object boxInt(int value) {
        return Integer.valueOf(value);
    }

    public static Object boxEnum(Object value) {
        return value;
    }
}
