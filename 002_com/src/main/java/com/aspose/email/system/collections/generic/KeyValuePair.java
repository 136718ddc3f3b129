package com.aspose.email.system.collections.generic;

import com.aspose.email.system.Struct;

/**
 * A key with its value.
 */
public final class KeyValuePair<TKey, TValue> extends Struct<KeyValuePair<TKey, TValue>> {
    private TKey key;
    private TValue value;

    public KeyValuePair() {
    }

    public KeyValuePair(TKey key, TValue value) {
        this.key = key;
        this.value = value;
    }

    public TKey getKey() {
        return key;
    }

    public TValue getValue() {
        return value;
    }

    public KeyValuePair<TKey, TValue> Clone() {
        return new KeyValuePair<TKey, TValue>(key, value);
    }

    public void CloneTo(KeyValuePair<TKey, TValue> that) {
        that.key = key;
        that.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyValuePair)) {
            return false;
        }
        KeyValuePair<?, ?> other = (KeyValuePair<?, ?>) obj;
        return java.util.Objects.equals(key, other.key) && java.util.Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(key, value);
    }

    @Override
    public String toString() {
        return "[" + key + ", " + value + "]";
    }
}
