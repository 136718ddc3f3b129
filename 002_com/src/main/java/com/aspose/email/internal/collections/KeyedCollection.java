package com.aspose.email.internal.collections;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.KeyNotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Items in order, each also found by the key the subclass takes from it. */
public abstract class KeyedCollection<K, V> implements Iterable<V> {
    private final List<V> items = new ArrayList<V>();
    private final Map<K, V> byKey = new HashMap<K, V>();

    protected abstract K getKeyForItem(V item);

    /** Adds the item; a key already here fails with ArgumentException. */
    public void addItem(V item) {
        K key = getKeyForItem(item);
        if (byKey.containsKey(key))
            throw new ArgumentException("An item with the same key has already been added.");
        byKey.put(key, item);
        items.add(item);
    }

    /** The item with the key; a missing key fails with KeyNotFoundException. */
    public V get_Item(K key) {
        V item = byKey.get(key);
        if (item == null && !byKey.containsKey(key))
            throw new KeyNotFoundException("The given key was not present in the dictionary.");
        return item;
    }

    public V get(int index) {
        return items.get(index);
    }

    public boolean containsKey(K key) {
        return byKey.containsKey(key);
    }

    public boolean removeItem(K key) {
        V item = byKey.remove(key);
        return item != null && items.remove(item);
    }

    public void clear() {
        items.clear();
        byKey.clear();
    }

    public int size() {
        return items.size();
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public Iterator<V> iterator() {
        return java.util.Collections.unmodifiableList(items).iterator();
    }
}
