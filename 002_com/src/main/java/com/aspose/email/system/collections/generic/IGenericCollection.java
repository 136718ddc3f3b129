package com.aspose.email.system.collections.generic;

/**
 * A sized collection of items that can be added, looked up, removed and copied out.
 */
public interface IGenericCollection<T> extends IGenericEnumerable<T> {
    int size();

    boolean isReadOnly();

    void addItem(T item);

    void clear();

    boolean containsItem(T item);

    void copyToTArray(T[] array, int arrayIndex);

    boolean removeItem(T item);
}
