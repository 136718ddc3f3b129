package com.aspose.email.internal.reflect;

import com.aspose.email.internal.factory.ObjectFactory;
import com.aspose.email.internal.hu.StructFactory;
import com.aspose.email.internal.util.TypeInfo;

import java.lang.reflect.Array;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Casts, boxing and type tests. Numeric conversions take the type code of the source value:
 * 3 boolean, 4 char, 6 byte, 7 short, 9 int, 11 long, 13 float, 14 double, 15 decimal, 18 string.
 */
public final class CastHelper {
    private static final Map<Class<?>, Object> factories = new ConcurrentHashMap<Class<?>, Object>();

    private CastHelper() {
    }

    // ---- types

    private static Class<?> wrapperOf(Class<?> type) {
        if (!type.isPrimitive())
            return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        if (type == short.class) return Short.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        return Void.class;
    }

    /** The type object of a class (one per class, see {@link TypeInfo#of}). */
    public static TypeInfo typeOf(Class<?> type) {
        return TypeInfo.of(type);
    }

    public static TypeInfo toType(Class<?> type) {
        return typeOf(type);
    }

    public static TypeInfo toClass(Class<?> type) {
        return typeOf(type);
    }

    public static TypeInfo classOf(Class<?> type) {
        return typeOf(type);
    }

    public static TypeInfo getType(Class<?> type) {
        return typeOf(type);
    }

    @SuppressWarnings("unchecked")
    public static <T> Class<T> boxedType(Class<T> type) {
        return (Class<T>) wrapperOf(type);
    }

    public static <T> T toObject(T value) {
        return value;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] newArray(Class<T> type) {
        return (T[]) Array.newInstance(type, 0);
    }

    /** A wrapped array ({@link com.aspose.email.system.Array}) as the Java array type asked for. */
    private static Object unwrap(Object value, Class<?> type) {
        if (!(value instanceof com.aspose.email.system.Array) || !type.isArray())
            return value;
        Object array = com.aspose.email.system.Array.unboxing((com.aspose.email.system.Array) value);
        if (type.isInstance(array) || !type.getComponentType().isPrimitive())
            return array;
        int length = Array.getLength(array);
        Object copy = Array.newInstance(type.getComponentType(), length);
        for (int i = 0; i < length; i++)
            Array.set(copy, i, Array.get(array, i));
        return copy;
    }

    // ---- tests

    public static boolean isInstance(Object value, Class<?> type) {
        value = unwrap(value, type);
        return value != null && wrapperOf(type).isInstance(value);
    }

    public static boolean isInstanceOf(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean is(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean isType(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean isOfType(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    // ---- casts

    /** Casts; a value of another type fails with a ClassCastException. */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value, Class<T> type) {
        value = unwrap(value, type);
        if (value == null)
            return null;
        if (!wrapperOf(type).isInstance(value))
            throw new ClassCastException(value.getClass().getName() + " cannot be cast to " + type.getName());
        return (T) value;
    }

    public static <T> T convert(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T castTo(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T castArray(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T unbox(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T unboxArray(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T unboxToType(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T castValue(Object value, Class<T> type) {
        return cast(value, type);
    }

    /** The cast value, or null when the value is of another type. */
    @SuppressWarnings("unchecked")
    public static <T> T as(Object value, Class<T> type) {
        value = unwrap(value, type);
        return isInstance(value, type) ? (T) value : null;
    }

    public static <T> T tryCast(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T safeCast(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T asType(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T castAs(Object value, Class<T> type) {
        return as(value, type);
    }

    /** The value, or {@code defaultValue} when it is null. */
    public static <T> T cast(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static <T> T coalesce(T value, T defaultValue) {
        return cast(value, defaultValue);
    }

    public static <T> T orDefault(T value, T defaultValue) {
        return cast(value, defaultValue);
    }

    public static <T> T valueOrDefault(T value, T defaultValue) {
        return cast(value, defaultValue);
    }

    // ---- boxing

    public static <T> T box(T value) {
        return value;
    }

    public static Object boxByte(byte value) {
        return Byte.valueOf(value);
    }

    public static Integer boxInt(int value) {
        return Integer.valueOf(value);
    }

    public static Object boxEnum(Object value) {
        return value;
    }

    public static Object fromBoolean(boolean value) {
        return Boolean.valueOf(value);
    }

    // ---- text

    public static String toText(Object value) {
        return value == null ? null : value.toString();
    }

    public static String asString(Object value) {
        return toText(value);
    }

    public static String asText(Object value) {
        return toText(value);
    }

    public static String describe(Object value) {
        return toText(value);
    }

    public static String nameOf(Object value) {
        return toText(value);
    }

    public static String enumToString(Object value) {
        return toText(value);
    }

    public static String valueToString(Object value) {
        return toText(value);
    }

    public static String toStringValue(Object value) {
        return toText(value);
    }

    public static String intToString(int value) {
        return Integer.toString(value);
    }

    // ---- numbers

    private static double toDouble(Object value, int typeCode) {
        if (value instanceof Number)
            return ((Number) value).doubleValue();
        if (value instanceof Character)
            return (Character) value;
        if (value instanceof Boolean)
            return ((Boolean) value) ? 1 : 0;
        if (value instanceof String)
            return Double.parseDouble((String) value);
        throw new ClassCastException("Type code " + typeCode + ": " + value);
    }

    /** The value as an int; fractions round to the nearest even integer. */
    public static int convert(Object value, int typeCode) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte)
            return ((Number) value).intValue();
        return (int) java.lang.Math.rint(toDouble(value, typeCode));
    }

    public static int toInt32(Object value, int typeCode) {
        return convert(value, typeCode);
    }

    public static int toInt(Object value, int typeCode) {
        return convert(value, typeCode);
    }

    public static int castToInt(Object value, int typeCode) {
        return convert(value, typeCode);
    }

    /** The value as the type of {@code typeCode}: 9 int, 11 long, 14 double, 15 decimal, 18 string. */
    public static Object changeType(Object value, int typeCode) {
        switch (typeCode) {
            case 9: return Integer.valueOf(convert(value, typeCode));
            case 11: return Long.valueOf(convertLong(value, typeCode));
            case 14: return Double.valueOf(toDouble(value, typeCode));
            case 15: return com.aspose.email.internal.util.ContentHelper.toDecimal(value);
            case 18: return toText(value);
            default: return value;
        }
    }

    public static long toLong(double value, int typeCode) {
        return (long) value;
    }

    public static long round(float value, int typeCode) {
        return (long) java.lang.Math.rint(value);
    }

    public static long convertLong(Object value, int typeCode) {
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte)
            return ((Number) value).longValue();
        return (long) java.lang.Math.rint(toDouble(value, typeCode));
    }

    /** Unsigned right shift of a 64-bit value. */
    public static long shiftValue(long value, int bits) {
        return value >>> bits;
    }

    // ---- value-type factories

    public static void register(Class<?> type, InstanceFactory factory) {
        factories.put(type, factory);
    }

    public static void register(Class<?> type, StructFactory factory) {
        factories.put(type, factory);
    }

    public static void registerFactory(Class<?> type, ObjectFactory factory) {
        factories.put(type, factory);
    }

    public static void registerFactory(Class<?> type, InstanceFactory factory) {
        factories.put(type, factory);
    }
}
