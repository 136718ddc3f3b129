package com.aspose.email.internal.nodes;

import com.aspose.email.internal.json.JsonObject;

import org.json.JSONObject;

/** A JSON object, by another name (see {@link JsonObject}). */
public class PropertyNode extends JsonObject {
    public PropertyNode() {
        super(new JSONObject());
    }

    public PropertyNode(String text) {
        super(text);
    }

    public PropertyNode(JSONObject json) {
        super(json);
    }

    public boolean contains(String key) {
        return has(key);
    }

    /** The text of a member (a name, an address), or null. */
    public String getName(String key) {
        return getString(key);
    }

    public PropertyNode getNode(String key) {
        return getObject(key);
    }

    public PropertyNodeList getList(String key) {
        return getArray(key);
    }
}
