package com.aspose.email.system.collections;

import com.aspose.email.internal.util.TypeInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

/**
 * A list of items of any type; it is a (raw) java.util.List too, equal only to itself.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ArrayList extends java.util.AbstractList implements IList {
    private final List<Object> items = new List<Object>();

    public ArrayList() {
    }

    public int size() {
        return items.size();
    }

    public void addItem(Object value) {
        items.addItem(value);
    }

    public Object get_Item(int index) {
        return items.get_Item(index);
    }

    public void addRange(Iterable<?> collection) {
        for (Object item : collection) {
            items.addItem(item);
        }
    }

    public Object get(int index) {
        return items.get_Item(index);
    }

    /** Sorts the items by their natural order. */
    public void sort() {
        items.sort((java.util.Comparator<Object>) null);
    }

    public Array toArray(TypeInfo type) {
        return toArray(type.getJavaClass());
    }

    /** The items in a new array of the given element type (primitive types too). */
    public Array toArray(Class<?> type) {
        Array array = Array.createInstance(type, items.size());
        copyTo(array, 0);
        return array;
    }

    /** The items in an array of the given array's type (as java.util.List.toArray does). */
    public Object[] toArray(Object[] array) {
        return java.util.Arrays.asList(items.toArray(new Object[0])).toArray(array);
    }

    public void copyTo(Array array, int index) {
        Object target = Array.unboxing(array);
        for (int i = 0; i < items.size(); i++) {
            java.lang.reflect.Array.set(target, index + i, items.get_Item(i));
        }
    }

    public Object getSyncRoot() {
        return this;
    }

    public boolean isSynchronized() {
        return false;
    }

    public IGenericEnumerator<Object> iterator() {
        return items.iterator();
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
