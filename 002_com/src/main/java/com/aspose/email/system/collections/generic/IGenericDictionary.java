package com.aspose.email.system.collections.generic;

/**
 * A map from keys to values, enumerated as key/value pairs.
 */
public interface IGenericDictionary<TKey, TValue> extends IGenericCollection<KeyValuePair<TKey, TValue>> {
    int size();

    void addItem(TKey key, TValue value);

    boolean containsKey(TKey key);

    TValue get_Item(TKey key);

    void set_Item(TKey key, TValue value);

    boolean removeItemByKey(TKey key);

    /** Puts the value of the key, or null, into value[0]; true when the key is there. */
    boolean tryGetValue(TKey key, Object[] value);

    IGenericCollection<TValue> getValues();
}
