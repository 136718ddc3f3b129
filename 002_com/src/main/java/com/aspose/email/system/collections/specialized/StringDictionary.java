package com.aspose.email.system.collections.specialized;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * A map from strings to strings; keys are compared without regard to case.
 */
public class StringDictionary {
    private final Map<String, String> map = new LinkedHashMap<String, String>();

    private static String keyOf(String key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        return key.toLowerCase(Locale.ROOT);
    }

    public void add(String key, String value) {
        String k = keyOf(key);
        if (map.containsKey(k)) {
            throw new ArgumentException("An item with the same key has already been added. Key: " + key);
        }
        map.put(k, value);
    }

    /** The value of the key, or null when the key is not there. */
    public String get_Item(String key) {
        return map.get(keyOf(key));
    }

    public boolean containsKey(String key) {
        return map.containsKey(keyOf(key));
    }

    public void clear() {
        map.clear();
    }
}
