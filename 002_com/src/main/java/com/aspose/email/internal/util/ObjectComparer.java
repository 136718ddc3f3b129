package com.aspose.email.internal.util;

/** Equality and identity of objects. */
public final class ObjectComparer {
    private ObjectComparer() {
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    public static boolean isSameInstance(Object a, Object b) {
        return a == b;
    }

    /** Equal by {@code equals}; two nulls are equal. */
    public static boolean areEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static boolean equals(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean stringEquals(String a, String b) {
        return areEqual(a, b);
    }

    public static TypeInfo getType(Object value) {
        return TypeInfo.of(value.getClass());
    }

    public static TypeInfo typeOf(Object value) {
        return TypeInfo.of(value.getClass());
    }

    public static Class<?> getTypeOf(Object value) {
        return value.getClass();
    }

    /** The value as the argument list of a composite format. */
    public static Object[] toArgs(Object value) {
        return new Object[]{value};
    }

    public static String toString(Object value) {
        return value == null ? StringUtils.EMPTY : value.toString();
    }
}
