package com.aspose.email.system.collections.generic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.KeyNotFoundException;

/**
 * A map from keys to values that keeps the order in which keys were added; keys may be compared
 * by an {@link IGenericEqualityComparer}.
 */
public class Dictionary<TKey, TValue> implements IGenericDictionary<TKey, TValue> {
    private final Map<Object, KeyValuePair<TKey, TValue>> map;
    private final IGenericEqualityComparer<TKey> comparer;
    private int version;

    public Dictionary() {
        this(new LinkedHashMap<Object, KeyValuePair<TKey, TValue>>(), null);
    }

    public Dictionary(int capacity) {
        this(new LinkedHashMap<Object, KeyValuePair<TKey, TValue>>(Math.max(capacity, 0) * 4 / 3 + 1), null);
    }

    public Dictionary(int capacity, IGenericEqualityComparer<TKey> comparer) {
        this(new LinkedHashMap<Object, KeyValuePair<TKey, TValue>>(Math.max(capacity, 0) * 4 / 3 + 1), comparer);
    }

    public Dictionary(IGenericEqualityComparer<TKey> comparer) {
        this(new LinkedHashMap<Object, KeyValuePair<TKey, TValue>>(), comparer);
    }

    public Dictionary(IGenericDictionary<TKey, TValue> dictionary) {
        this();
        if (dictionary == null) {
            throw new ArgumentNullException("dictionary");
        }
        for (KeyValuePair<TKey, TValue> pair : dictionary) {
            addItem(pair.getKey(), pair.getValue());
        }
    }

    /** For sorted maps: the map holds the keys themselves, ordered by the map. */
    protected Dictionary(Map<Object, KeyValuePair<TKey, TValue>> map, IGenericEqualityComparer<TKey> comparer) {
        this.map = map;
        this.comparer = comparer;
    }

    private Object keyOf(TKey key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        return comparer == null ? key : new ComparedKey<TKey>(key, comparer);
    }

    public int size() {
        return map.size();
    }

    public void addItem(TKey key, TValue value) {
        Object k = keyOf(key);
        if (map.containsKey(k)) {
            throw new ArgumentException("An item with the same key has already been added. Key: " + key);
        }
        map.put(k, new KeyValuePair<TKey, TValue>(key, value));
        version++;
    }

    public boolean containsKey(TKey key) {
        return map.containsKey(keyOf(key));
    }

    public TValue get_Item(TKey key) {
        KeyValuePair<TKey, TValue> pair = map.get(keyOf(key));
        if (pair == null) {
            throw new KeyNotFoundException("The given key '" + key + "' was not present in the dictionary.");
        }
        return pair.getValue();
    }

    public void set_Item(TKey key, TValue value) {
        Object k = keyOf(key);
        KeyValuePair<TKey, TValue> old = map.get(k);
        map.put(k, new KeyValuePair<TKey, TValue>(old == null ? key : old.getKey(), value));
        version++;
    }

    public boolean tryGetValue(TKey key, Object[] value) {
        KeyValuePair<TKey, TValue> pair = map.get(keyOf(key));
        value[0] = pair == null ? null : pair.getValue();
        return pair != null;
    }

    public boolean removeItemByKey(TKey key) {
        boolean removed = map.remove(keyOf(key)) != null;
        if (removed) {
            version++;
        }
        return removed;
    }

    public void clear() {
        map.clear();
        version++;
    }

    public boolean isReadOnly() {
        return false;
    }

    public void addItem(KeyValuePair<TKey, TValue> item) {
        addItem(item.getKey(), item.getValue());
    }

    /** True when the key is there with an equal value. */
    public boolean containsItem(KeyValuePair<TKey, TValue> item) {
        KeyValuePair<TKey, TValue> pair = map.get(keyOf(item.getKey()));
        return pair != null && java.util.Objects.equals(pair.getValue(), item.getValue());
    }

    public void copyToTArray(KeyValuePair<TKey, TValue>[] array, int arrayIndex) {
        for (KeyValuePair<TKey, TValue> pair : map.values()) {
            array[arrayIndex++] = pair.Clone();
        }
    }

    /** Removes the key when it is there with an equal value. */
    public boolean removeItem(KeyValuePair<TKey, TValue> item) {
        return containsItem(item) && removeItemByKey(item.getKey());
    }

    /** The keys, in the dictionary's order. */
    public List<TKey> getKeys() {
        List<TKey> keys = new List<TKey>(map.size());
        for (KeyValuePair<TKey, TValue> pair : map.values()) {
            keys.addItem(pair.getKey());
        }
        return keys;
    }

    /** The values, in the order of their keys. */
    public List<TValue> getValues() {
        List<TValue> values = new List<TValue>(map.size());
        for (KeyValuePair<TKey, TValue> pair : map.values()) {
            values.addItem(pair.getValue());
        }
        return values;
    }

    public IGenericEnumerator<KeyValuePair<TKey, TValue>> iterator() {
        return new IGenericEnumerator<KeyValuePair<TKey, TValue>>() {
            private final int start = version;
            private Iterator<KeyValuePair<TKey, TValue>> inner = new ArrayList<KeyValuePair<TKey, TValue>>(map.values()).iterator();

            private void checkVersion() {
                if (start != version) {
                    throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
                }
            }

            public boolean hasNext() {
                checkVersion();
                return inner.hasNext();
            }

            public KeyValuePair<TKey, TValue> next() {
                checkVersion();
                return inner.next();
            }

            public void reset() {
                inner = new ArrayList<KeyValuePair<TKey, TValue>>(map.values()).iterator();
            }

            public void dispose() {
            }
        };
    }

    private static final class ComparedKey<K> {
        private final K key;
        private final IGenericEqualityComparer<K> comparer;

        ComparedKey(K key, IGenericEqualityComparer<K> comparer) {
            this.key = key;
            this.comparer = comparer;
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object obj) {
            return obj instanceof ComparedKey && comparer.equals(key, ((ComparedKey<K>) obj).key);
        }

        @Override
        public int hashCode() {
            return comparer.hashCode(key);
        }
    }
}
