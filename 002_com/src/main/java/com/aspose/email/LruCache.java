/*
 * Bounded key-value cache that evicts the least recently used key. The dictionary holds the values
 * and keyOrder lists the keys from oldest to newest use: put appends, get moves a found key to the
 * end, and eviction drops the head. Every public operation locks on keyOrder so the two structures
 * change together.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class LruCache<K, V> {
    private final Dictionary<K, V> map;
    private final com.aspose.email.internal.collections.KeyList<K> keyOrder = new com.aspose.email.internal.collections.KeyList<>();
    /**
     * Defaults to 10; before each insert the map size is compared with this value.
     */
    private int capacity;

    public LruCache() {
        this(10);
    }

    public LruCache(int i) {
        this.map = new Dictionary<>(i);
        this.capacity = i;
    }

    /**
     * Evicts before appending, so the new key is never the one removed; e.g. with capacity 2
     * holding a then b, put(c) removes a and leaves b, c.
     */
    public final void put(K k, V v) {
        synchronized (this.keyOrder) {
            evictIfFull();
            this.keyOrder.addLast(k);
            this.map.set_Item(k, v);
        }
    }

    // drops the least recently used entry once the capacity is reached
    private void evictIfFull() {
        if (this.map.size() == this.capacity) {
            com.aspose.email.internal.collections.KeyListNode first = this.keyOrder.getFirst();
            this.map.removeItemByKey((K) first.getValue());
            this.keyOrder.removeFirst();
        }
    }

    public final void remove(K k) {
        synchronized (this.keyOrder) {
            if (this.map.removeItemByKey(k)) {
                this.keyOrder.removeItem(k);
            }
        }
    }

    /**
     * Only a hit moves the key to the end of the order, making it the last candidate for eviction;
     * a miss leaves the order unchanged.
     */
    public final V get(K k) {
        Object value;
        synchronized (this.keyOrder) {
            Object defaultValue = null;
            Object[] result = {null};
            boolean found = this.map.tryGetValue(k, result);
            value = result[0];
            if (found) {
                this.keyOrder.removeItem(k);
                this.keyOrder.addLast(k);
            }
        }
        return (V) value;
    }
}
