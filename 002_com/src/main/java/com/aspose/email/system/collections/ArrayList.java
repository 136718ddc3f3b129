package com.aspose.email.system.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

/**
 * A list of items of any type.
 */
public class ArrayList implements IList {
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

    public void copyTo(Array array, int index) {
        Array.copy(Array.boxing(items.toArray(new Object[0])), 0, array, index, items.size());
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
}
