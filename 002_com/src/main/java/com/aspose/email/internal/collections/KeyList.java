package com.aspose.email.internal.collections;

import java.util.LinkedList;

/** Keys in order, oldest first. */
public class KeyList<K> {
    private final LinkedList<K> keys = new LinkedList<K>();

    public void addLast(K key) {
        keys.addLast(key);
    }

    /** The first key, or null when there is none. */
    public KeyListNode getFirst() {
        return keys.isEmpty() ? null : new KeyListNode(keys.getFirst());
    }

    public void removeFirst() {
        keys.removeFirst();
    }

    public boolean removeItem(K key) {
        return keys.remove(key);
    }

    public int size() {
        return keys.size();
    }
}
