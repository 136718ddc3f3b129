package com.aspose.email.internal.nodes;

import com.aspose.email.internal.json.JsonArray;

import org.json.JSONArray;

/** A JSON array, by another name (see {@link JsonArray}). */
public class PropertyNodeList extends JsonArray {
    public PropertyNodeList() {
        super(new JSONArray());
    }

    public PropertyNodeList(JSONArray json) {
        super(json);
    }
}
