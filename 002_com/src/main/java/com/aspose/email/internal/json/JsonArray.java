package com.aspose.email.internal.json;

import com.aspose.email.internal.nodes.PropertyNode;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A JSON array; its objects come out as {@link JsonObject}, its arrays as JsonArray. */
public class JsonArray implements Iterable<Object> {
    private final JSONArray json;

    public JsonArray() {
        this(new JSONArray());
    }

    protected JsonArray(JSONArray json) {
        this.json = json;
    }

    protected JSONArray unwrap() {
        return json;
    }

    public int size() {
        return json.length();
    }

    /** The object at {@code index}; null when the item there is no object. */
    public PropertyNode get(int index) {
        Object value = JsonObject.wrapValue(json.get(index));
        return value instanceof PropertyNode ? (PropertyNode) value : null;
    }

    public JsonArray add(Object value) {
        json.put(value == null ? org.json.JSONObject.NULL : JsonObject.unwrapValue(value));
        return this;
    }

    @Override
    public Iterator<Object> iterator() {
        List<Object> items = new ArrayList<Object>(json.length());
        for (int i = 0; i < json.length(); i++)
            items.add(JsonObject.wrapValue(json.get(i)));
        return items.iterator();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
