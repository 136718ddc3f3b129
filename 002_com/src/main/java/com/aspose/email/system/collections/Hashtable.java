package com.aspose.email.system.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * A map from keys to values of any type; a missing key reads as null. Keys may be compared
 * by an {@link IGenericEqualityComparer}.
 */
public class Hashtable implements Iterable<DictionaryEntry> {
    private final Dictionary<Object, Object> map;

    public Hashtable() {
        map = new Dictionary<Object, Object>();
    }

    @SuppressWarnings("unchecked")
    public Hashtable(IGenericEqualityComparer comparer) {
        map = new Dictionary<Object, Object>((IGenericEqualityComparer<Object>) comparer);
    }

    public int size() {
        return map.size();
    }

    public void addItem(Object key, Object value) {
        map.addItem(key, value);
    }

    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    public Object get_Item(Object key) {
        Object[] value = new Object[1];
        map.tryGetValue(key, value);
        return value[0];
    }

    public void set_Item(Object key, Object value) {
        map.set_Item(key, value);
    }

    public Object getSyncRoot() {
        return this;
    }

    public Iterator<DictionaryEntry> iterator() {
        java.util.List<DictionaryEntry> entries = new ArrayList<DictionaryEntry>();
        for (KeyValuePair<Object, Object> pair : map) {
            entries.add(new DictionaryEntry(pair.getKey(), pair.getValue()));
        }
        return entries.iterator();
    }

    /** A java.util.Map with the entries of the table. */
    public static Map<Object, Object> toJava(Hashtable table) {
        if (table == null) {
            return null;
        }
        Map<Object, Object> result = new LinkedHashMap<Object, Object>();
        for (KeyValuePair<Object, Object> pair : table.map) {
            result.put(pair.getKey(), pair.getValue());
        }
        return result;
    }
}
