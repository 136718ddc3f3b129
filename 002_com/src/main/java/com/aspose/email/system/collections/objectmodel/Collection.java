package com.aspose.email.system.collections.objectmodel;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Base of the library's collections: a list whose changes all pass through
 * {@link #insertItem}, {@link #setItem}, {@link #removeAt} and {@link #clear}, which subclasses override.
 */
public class Collection<T> implements IGenericList<T> {
    private final IGenericList<T> items;

    public Collection() {
        this.items = new List<T>();
    }

    public Collection(IGenericList<T> list) {
        if (list == null) {
            throw new ArgumentNullException("list");
        }
        this.items = list;
    }

    /** The collection seen as an untyped list; changes go through the collection. */
    public IList getIList() {
        return new IList() {
            public int size() {
                return Collection.this.size();
            }

            @SuppressWarnings("unchecked")
            public void addItem(Object value) {
                Collection.this.addItem((T) value);
            }

            public Object get_Item(int index) {
                return Collection.this.get_Item(index);
            }

            public void copyTo(Array array, int index) {
                for (int i = 0; i < size(); i++) {
                    java.lang.reflect.Array.set(Array.unboxing(array), index + i, get_Item(i));
                }
            }

            public Object getSyncRoot() {
                return Collection.this.getSyncRoot();
            }

            public boolean isSynchronized() {
                return false;
            }

            public IGenericEnumerator<T> iterator() {
                return Collection.this.iterator();
            }
        };
    }

    protected IGenericList<T> get_Items() {
        return items;
    }

    public int size() {
        return items.size();
    }

    public boolean isReadOnly() {
        return items.isReadOnly();
    }

    public Object getSyncRoot() {
        return items;
    }

    public T get_Item(int index) {
        return items.get_Item(index);
    }

    public void set_Item(int index, T value) {
        checkWritable();
        if (index < 0 || index >= items.size()) {
            throw new ArgumentOutOfRangeException("index");
        }
        setItem(index, value);
    }

    protected void setItem(int index, T item) {
        items.set_Item(index, item);
    }

    public void addItem(T item) {
        checkWritable();
        insertItem(items.size(), item);
    }

    public void insertItem(int index, T item) {
        checkWritable();
        items.insertItem(index, item);
    }

    public boolean containsItem(T item) {
        return items.containsItem(item);
    }

    public int indexOfItem(T item) {
        return items.indexOfItem(item);
    }

    public boolean removeItem(T item) {
        checkWritable();
        int index = items.indexOfItem(item);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }

    public void removeAt(int index) {
        checkWritable();
        items.removeAt(index);
    }

    public void clear() {
        checkWritable();
        items.clear();
    }

    public void copyToTArray(T[] array, int arrayIndex) {
        items.copyToTArray(array, arrayIndex);
    }

    public IGenericEnumerator<T> iterator() {
        return items.iterator();
    }

    private void checkWritable() {
        if (items.isReadOnly()) {
            throw new NotSupportedException("Collection is read-only.");
        }
    }
}
