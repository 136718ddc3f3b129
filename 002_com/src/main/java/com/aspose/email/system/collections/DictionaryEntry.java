package com.aspose.email.system.collections;

/**
 * A key with its value in a {@link Hashtable}.
 */
public class DictionaryEntry {
    private final Object key;
    private final Object value;

    public DictionaryEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
