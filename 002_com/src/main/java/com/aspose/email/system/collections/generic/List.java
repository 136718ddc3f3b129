package com.aspose.email.system.collections.generic;

import java.util.ArrayList;
import java.util.Comparator;

import com.aspose.email.system.Comparison;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * A growable list reached by index, kept in a java.util.ArrayList; it is a java.util.List too
 * (equal only to itself, as the library's lists are).
 */
public class List<T> extends java.util.AbstractList<T> implements IGenericList<T> {
    private final ArrayList<T> items;
    private int version;

    public List() {
        items = new ArrayList<T>();
    }

    public List(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }
        items = new ArrayList<T>(capacity);
    }

    public List(Iterable<? extends T> collection) {
        if (collection == null) {
            throw new ArgumentNullException("collection");
        }
        items = new ArrayList<T>();
        for (T item : collection) {
            items.add(item);
        }
    }

    /** A list with the items of a java.util.List. */
    public static <T> List<T> fromJava(java.util.List<T> list) {
        return list == null ? null : new List<T>(list);
    }

    /** A java.util.List with the items of the list. */
    public static <T> java.util.List<T> toJava(List<T> list) {
        return list == null ? null : new ArrayList<T>(list.items);
    }

    private void checkIndex(int index, int limit) {
        if (index < 0 || index >= limit) {
            throw new ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
    }

    public int size() {
        return items.size();
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isFixedSize() {
        return false;
    }

    public T get_Item(int index) {
        checkIndex(index, items.size());
        return items.get(index);
    }

    public T get(int index) {
        return get_Item(index);
    }

    public void set_Item(int index, T value) {
        checkIndex(index, items.size());
        items.set(index, value);
        version++;
    }

    public void addItem(T item) {
        items.add(item);
        version++;
    }

    public boolean add(T item) {
        addItem(item);
        return true;
    }

    public void addRange(Iterable<? extends T> collection) {
        if (collection == null) {
            throw new ArgumentNullException("collection");
        }
        java.util.List<T> copy = new ArrayList<T>();
        for (T item : collection) {
            copy.add(item);
        }
        items.addAll(copy);
        version++;
    }

    public boolean addAll(java.util.Collection<? extends T> collection) {
        addRange(collection);
        return true;
    }

    public void addRange(T[] array) {
        if (array == null) {
            throw new ArgumentNullException("collection");
        }
        items.addAll(java.util.Arrays.asList(array));
        version++;
    }

    public void insertRange(int index, Iterable<? extends T> collection) {
        if (collection == null) {
            throw new ArgumentNullException("collection");
        }
        checkIndex(index, items.size() + 1);
        java.util.List<T> copy = new ArrayList<T>();
        for (T item : collection) {
            copy.add(item);
        }
        items.addAll(index, copy);
        version++;
    }

    public void insertItem(int index, T item) {
        checkIndex(index, items.size() + 1);
        items.add(index, item);
        version++;
    }

    public boolean containsItem(T item) {
        return items.contains(item);
    }

    public int indexOf(Object item) {
        return items.indexOf(item);
    }

    public int indexOfItem(T item) {
        return items.indexOf(item);
    }

    public boolean removeItem(T item) {
        int index = items.indexOf(item);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }

    public void removeAt(int index) {
        checkIndex(index, items.size());
        items.remove(index);
        version++;
    }

    public void clear() {
        items.clear();
        version++;
    }

    public boolean exists(Predicate<T> match) {
        return findIndex(match) >= 0;
    }

    public T find(Predicate<T> match) {
        int index = findIndex(match);
        return index < 0 ? null : items.get(index);
    }

    public int findIndex(Predicate<T> match) {
        return findIndex(0, match);
    }

    public int findIndex(int startIndex, Predicate<T> match) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }
        checkIndex(startIndex, items.size() + 1);
        for (int i = startIndex; i < items.size(); i++) {
            if (match.invoke(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public void reverse() {
        java.util.Collections.reverse(items);
        version++;
    }

    public void sort(final Comparison<T> comparison) {
        if (comparison == null) {
            throw new ArgumentNullException("comparison");
        }
        sort(new Comparator<T>() {
            public int compare(T x, T y) {
                return comparison.invoke(x, y);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void sort(Comparator<? super T> comparer) {
        if (comparer == null) {
            items.sort((Comparator<? super T>) Comparator.naturalOrder());
        } else {
            items.sort(comparer);
        }
        version++;
    }

    public void copyTo(T[] array) {
        copyTo(0, array, 0, items.size());
    }

    public void copyToTArray(T[] array, int arrayIndex) {
        copyTo(0, array, arrayIndex, items.size());
    }

    public void copyTo(int index, T[] array, int arrayIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0 || arrayIndex < 0 || count < 0) {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : arrayIndex < 0 ? "arrayIndex" : "count");
        }
        if (items.size() - index < count || array.length - arrayIndex < count) {
            throw new ArgumentException("Destination array was not long enough.");
        }
        for (int i = 0; i < count; i++) {
            array[arrayIndex + i] = items.get(index + i);
        }
    }

    public void copyTo(com.aspose.email.system.Array array, int arrayIndex) {
        com.aspose.email.system.Array.copy(com.aspose.email.system.Array.boxing(items.toArray()), 0, array, arrayIndex, items.size());
    }

    /** The items in an array of the given array's type (as java.util.List.toArray does). */
    public <U> U[] toArray(U[] array) {
        return items.toArray(array);
    }

    public Enumerator<T> iterator() {
        return new Enumerator<T>(this);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    /**
     * Walks the list; fails when the list is changed during the walk.
     */
    public static class Enumerator<T> implements IGenericEnumerator<T> {
        private final List<T> list;
        private int version;
        private int index = -1;

        Enumerator(List<T> list) {
            this.list = list;
            this.version = list.version;
        }

        private void checkVersion() {
            if (version != list.version) {
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
            }
        }

        public boolean hasNext() {
            checkVersion();
            return index + 1 < list.items.size();
        }

        public T next() {
            checkVersion();
            if (index + 1 >= list.items.size()) {
                throw new java.util.NoSuchElementException();
            }
            return list.items.get(++index);
        }

        public void remove() {
            checkVersion();
            list.removeAt(index);
            index--;
            version = list.version;
        }

        public void reset() {
            checkVersion();
            index = -1;
        }

        public void dispose() {
        }
    }
}
