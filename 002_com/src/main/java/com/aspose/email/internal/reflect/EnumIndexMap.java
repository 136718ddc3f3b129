package com.aspose.email.internal.reflect;

import java.util.HashMap;
import java.util.Map;

/** The position of each of a fixed list of strings, for switching on a string; -1 when absent. */
public class EnumIndexMap {
    private final Map<String, Integer> indexes = new HashMap<String, Integer>();

    public EnumIndexMap(String... values) {
        for (int i = 0; i < values.length; i++) {
            if (!indexes.containsKey(values[i]))
                indexes.put(values[i], i);
        }
    }

    public int indexOf(String value) {
        if (value == null)
            return -1;
        Integer index = indexes.get(value);
        return index == null ? -1 : index;
    }

    public int getIndex(String value) {
        return indexOf(value);
    }

    public int get(String value) {
        return indexOf(value);
    }

    public int lookup(String value) {
        return indexOf(value);
    }
}
