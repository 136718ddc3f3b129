package com.aspose.email.internal.json;

import com.aspose.email.internal.nodes.PropertyNode;
import com.aspose.email.internal.nodes.PropertyNodeList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSON object read from or written to text. Reading a missing or null member gives null,
 * false or 0. Objects and arrays in it come out as PropertyNode and PropertyNodeList, the same
 * JSON under the names the library also uses.
 */
public class JsonObject {
    private final JSONObject json;

    public JsonObject() {
        this(new JSONObject());
    }

    /** Parses JSON text; text that is no JSON object fails with org.json.JSONException. */
    public JsonObject(String text) {
        this(new JSONObject(text));
    }

    protected JsonObject(JSONObject json) {
        this.json = json;
    }

    protected JSONObject unwrap() {
        return json;
    }

    public boolean has(String key) {
        return json.has(key) && !json.isNull(key);
    }

    public boolean containsKey(String key) {
        return json.has(key);
    }

    public boolean hasProperty(String key) {
        return has(key);
    }

    public String getString(String key) {
        if (!has(key))
            return null;
        Object value = json.get(key);
        return value instanceof String ? (String) value : value.toString();
    }

    public boolean getBoolean(String key) {
        return has(key) && json.getBoolean(key);
    }

    public int getInt(String key) {
        return has(key) ? json.getInt(key) : 0;
    }

    public PropertyNode getObject(String key) {
        JSONObject value = has(key) ? json.optJSONObject(key) : null;
        return value == null ? null : new PropertyNode(value);
    }

    public PropertyNodeList getArray(String key) {
        JSONArray value = has(key) ? json.optJSONArray(key) : null;
        return value == null ? null : new PropertyNodeList(value);
    }

    public JsonObject put(String key, Object value) {
        json.put(key, value == null ? JSONObject.NULL : unwrapValue(value));
        return this;
    }

    public JsonObject put(String key, int value) {
        json.put(key, value);
        return this;
    }

    public JsonObject put(String key, boolean value) {
        json.put(key, value);
        return this;
    }

    public JsonObject putBoolean(String key, boolean value) {
        return put(key, value);
    }

    /** Writes the member only when the flag is set. */
    public JsonObject putFlag(String key, boolean value) {
        if (value)
            json.put(key, true);
        return this;
    }

    public Object remove(String key) {
        return json.remove(key);
    }

    static Object unwrapValue(Object value) {
        if (value instanceof JsonObject)
            return ((JsonObject) value).json;
        if (value instanceof JsonArray)
            return ((JsonArray) value).unwrap();
        return value;
    }

    static Object wrapValue(Object value) {
        if (value instanceof JSONObject)
            return new PropertyNode((JSONObject) value);
        if (value instanceof JSONArray)
            return new PropertyNodeList((JSONArray) value);
        return value == JSONObject.NULL ? null : value;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
