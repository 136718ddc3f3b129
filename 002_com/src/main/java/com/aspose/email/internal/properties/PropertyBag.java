package com.aspose.email.internal.properties;

import com.aspose.email.internal.json.JsonObject;

/** Named values, nested bags among them, written as a JSON object (see {@link JsonObject}). */
public class PropertyBag extends JsonObject {
    public PropertyBag() {
    }

    public PropertyBag(String text) {
        super(text);
    }

    public PropertyBag set(String key, Object value) {
        put(key, value);
        return this;
    }

    public boolean contains(String key) {
        return has(key);
    }

    /** The nested bag, or null. */
    public PropertyBag getBag(String key) {
        return has(key) && unwrap().optJSONObject(key) != null ? new PropertyBag(unwrap().getJSONObject(key)) : null;
    }

    private PropertyBag(org.json.JSONObject json) {
        super(json);
    }
}
