package com.aspose.email.internal.net;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** HTTP header fields by name (names match without regard to case); repeated values join with ",". */
public class WebHeaderCollection {
    private final Map<String, String> names = new LinkedHashMap<String, String>();
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    private static String key(String name) {
        return name.toLowerCase(java.util.Locale.ROOT);
    }

    public void add(String name, String value) {
        String k = key(name);
        String old = values.get(k);
        names.putIfAbsent(k, name);
        values.put(k, old == null ? value : old + "," + value);
    }

    public void set(String name, String value) {
        names.put(key(name), name);
        values.put(key(name), value);
    }

    public void remove(String name) {
        names.remove(key(name));
        values.remove(key(name));
    }

    /** The value, or null when the header is not here. */
    public String getValue(String name) {
        return values.get(key(name));
    }

    public String get(String name) {
        return getValue(name);
    }

    public String[] getKeys() {
        List<String> keys = new ArrayList<String>(names.values());
        return keys.toArray(new String[0]);
    }

    public List<String> getAllKeys() {
        return new ArrayList<String>(names.values());
    }

    public int getCount() {
        return values.size();
    }
}
