/*
 * Builds a message info list from a Graph JSON response by converting each element of one array
 * property, in order, with GraphMessageInfo.createFromGraph.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.collections.generic.List;

/**
 * Class that contains collection of message infos.
 * 
 */
public final class GraphMessageInfoCollection extends List<GraphMessageInfo>
{
    static GraphMessageInfoCollection create(JsonObject json, GraphMessageData messageData, String defaultCategory) {
        GraphMessageInfoCollection headers = new GraphMessageInfoCollection();
        JsonArray items = json.getArray(StringDecoder.decode(new byte[]{}));
        // Every element gets the same messageData and defaultCategory, so all results share one
        // parent context.
        for (int i = 0; i < items.size(); i++) {
            headers.addItem(GraphMessageInfo.createFromGraph(items.get(i), messageData, defaultCategory));
        }

        return headers;
    }

}
