package com.aspose.email.system.collections.generic;

/**
 * A map from keys to values, enumerated as key/value pairs.
 */
public interface IGenericDictionary<TKey, TValue> extends IGenericEnumerable<KeyValuePair<TKey, TValue>> {
    int size();

    void addItem(TKey key, TValue value);

    boolean containsKey(TKey key);

    TValue get_Item(TKey key);

    void set_Item(TKey key, TValue value);

    boolean removeItemByKey(TKey key);

    boolean tryGetValue(TKey key, TValue[] value);
}
