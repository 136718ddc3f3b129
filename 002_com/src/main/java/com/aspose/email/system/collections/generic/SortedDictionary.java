package com.aspose.email.system.collections.generic;

import java.util.Comparator;
import java.util.TreeMap;

/**
 * A dictionary whose keys are kept in order (their natural order or a comparer's).
 */
public class SortedDictionary<TKey, TValue> extends Dictionary<TKey, TValue> {
    public SortedDictionary() {
        this(null);
    }

    @SuppressWarnings("unchecked")
    public SortedDictionary(Comparator<? super TKey> comparer) {
        super(new TreeMap<Object, KeyValuePair<TKey, TValue>>((Comparator<Object>) (comparer == null ? Comparator.naturalOrder() : comparer)), null);
    }
}
