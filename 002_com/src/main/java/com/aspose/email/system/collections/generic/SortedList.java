package com.aspose.email.system.collections.generic;

import java.util.Comparator;
import java.util.TreeMap;

/**
 * A list of key/value pairs sorted by key (their natural order or a comparer's).
 */
public class SortedList<TKey, TValue> extends Dictionary<TKey, TValue> {
    public SortedList() {
        this(null);
    }

    @SuppressWarnings("unchecked")
    public SortedList(Comparator<? super TKey> comparer) {
        super(new TreeMap<Object, KeyValuePair<TKey, TValue>>((Comparator<Object>) (comparer == null ? Comparator.naturalOrder() : comparer)), null);
    }
}
