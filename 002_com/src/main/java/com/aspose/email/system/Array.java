package com.aspose.email.system;

import com.aspose.email.internal.util.TypeInfo;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * A Java array of any element type (primitive or not) seen as one object: {@link #boxing}
 * wraps an array, {@link #unboxing} hands it back.
 */
public final class Array implements IList {
    private final Object array;

    private Array(Object array) {
        this.array = array;
    }

    public static <T> Array boxing(Object array) {
        if (array == null) {
            return null;
        }
        if (!array.getClass().isArray()) {
            throw new ArgumentException("Object is not an array.");
        }
        return new Array(array);
    }

    @SuppressWarnings("unchecked")
    public static <T> T unboxing(Array array) {
        return array == null ? null : (T) array.array;
    }

    /** A list with the items of the array. */
    public static <T> List<T> toGenericList(T[] array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        return new List<T>(java.util.Arrays.asList(array));
    }

    /** A list with the items of a wrapped array (primitive items boxed). */
    @SuppressWarnings("unchecked")
    public static <T> List<T> toGenericList(Array array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        List<T> list = new List<T>(array.getLength());
        for (int i = 0; i < array.getLength(); i++) {
            list.addItem((T) array.get_Item(i));
        }
        return list;
    }

    public static Array createInstance(TypeInfo elementType, int length) {
        return createInstance(elementType.getJavaClass(), length);
    }

    /** A new array of the given element type and length. */
    public static Array createInstance(Class<?> elementType, int length) {
        if (elementType == null) {
            throw new ArgumentNullException("elementType");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        Object array = java.lang.reflect.Array.newInstance(elementType, length);
        if (Struct.class.isAssignableFrom(elementType)) {
            // an array of a value type holds default values, not nulls
            try {
                java.lang.reflect.Constructor<?> create = elementType.getDeclaredConstructor();
                create.setAccessible(true);
                for (int i = 0; i < length; i++) {
                    java.lang.reflect.Array.set(array, i, create.newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return new Array(array);
    }

    public static void copy(Array sourceArray, Array destinationArray, int length) {
        copy(sourceArray, 0, destinationArray, 0, length);
    }

    public static void copy(Array sourceArray, int sourceIndex, Array destinationArray, int destinationIndex, int length) {
        if (sourceArray == null || destinationArray == null) {
            throw new ArgumentNullException(sourceArray == null ? "sourceArray" : "destinationArray");
        }
        if (sourceIndex < 0 || destinationIndex < 0 || length < 0) {
            throw new ArgumentOutOfRangeException(sourceIndex < 0 ? "sourceIndex" : destinationIndex < 0 ? "destinationIndex" : "length",
                    "Non-negative number required.");
        }
        if (sourceArray.getLength() - sourceIndex < length || destinationArray.getLength() - destinationIndex < length) {
            throw new ArgumentException("Destination array was not long enough. Check destIndex and length, and the array's lower bounds.");
        }
        System.arraycopy(sourceArray.array, sourceIndex, destinationArray.array, destinationIndex, length);
    }

    /** Copies with 64-bit indexes and length (each below 2^31 here). */
    public static void copy(Array sourceArray, long sourceIndex, Array destinationArray, long destinationIndex, long length) {
        copy(sourceArray, (int) sourceIndex, destinationArray, (int) destinationIndex, (int) length);
    }

    /** The first index of value in the array, or -1. */
    public static int indexOf(Array array, Object value) {
        return indexOf(array, value, 0);
    }

    /** The first index of value in the array from startIndex on, or -1. */
    public static int indexOf(Array array, Object value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (startIndex < 0 || startIndex > array.getLength()) {
            throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        for (int i = startIndex; i < array.getLength(); i++) {
            if (java.util.Objects.equals(array.get_Item(i), value)) {
                return i;
            }
        }
        return -1;
    }

    public static void reverse(Array array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        for (int i = 0, j = array.getLength() - 1; i < j; i++, j--) {
            Object a = array.get_Item(i);
            java.lang.reflect.Array.set(array.array, i, array.get_Item(j));
            java.lang.reflect.Array.set(array.array, j, a);
        }
    }

    /** Sets length items from index to zero, false or null. */
    public static void clear(Array array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0 || length < 0 || array.getLength() - index < length) {
            throw new ArgumentOutOfRangeException("index");
        }
        Object empty = java.lang.reflect.Array.newInstance(array.array.getClass().getComponentType(), length);
        System.arraycopy(empty, 0, array.array, index, length);
    }

    public int getLength() {
        return java.lang.reflect.Array.getLength(array);
    }

    public long getLongLength() {
        return getLength();
    }

    /** Java arrays have one dimension (arrays of arrays are jagged). */
    public int getRank() {
        return 1;
    }

    public int size() {
        return getLength();
    }

    /** An array has a fixed size. */
    public void addItem(Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    public Object getSyncRoot() {
        return this;
    }

    public boolean isSynchronized() {
        return false;
    }

    public IGenericEnumerator<Object> iterator() {
        return toGenericList(this).iterator();
    }

    public Object getValue(int index) {
        return get_Item(index);
    }

    public Object get_Item(int index) {
        return java.lang.reflect.Array.get(array, index);
    }

    /** Copies all items into the destination starting at index. */
    public void copyTo(Array destination, int index) {
        copy(this, 0, destination, index, getLength());
    }

    /** A copy of the array (the items themselves are shared). */
    public Object deepClone() {
        int length = getLength();
        Object copy = java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), length);
        System.arraycopy(array, 0, copy, 0, length);
        return new Array(copy);
    }
}
