package com.aspose.email.internal.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A read-only view of the items of a list, as they are now. */
public class ListWrapper<T> implements Iterable<T> {
    private final List<T> items = new ArrayList<T>();

    public ListWrapper(Iterable<? extends T> source) {
        for (T item : source)
            items.add(item);
    }

    public int size() {
        return items.size();
    }

    public T get(int index) {
        return items.get(index);
    }

    @Override
    public Iterator<T> iterator() {
        return java.util.Collections.unmodifiableList(items).iterator();
    }
}
