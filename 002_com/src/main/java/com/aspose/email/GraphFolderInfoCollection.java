/*
 * Builds a folder list from a Graph JSON response by converting each element of one array
 * property, in order, with GraphFolderInfo.create.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.collections.generic.List;

/**
 * Class that contains collection of Exchange folders.
 * 
 */
public final class GraphFolderInfoCollection extends List<GraphFolderInfo>
{
    static GraphFolderInfoCollection create(JsonObject json, GraphMessageData messageData, String defaultCategory) {
        GraphFolderInfoCollection folders = new GraphFolderInfoCollection();
        JsonArray items = json.getArray(StringDecoder.decode(new byte[]{}));
        // Entries for which create returns null are passed to addItem unchanged.
        for (int i = 0; i < items.size(); i++) {
            folders.addItem(GraphFolderInfo.create(items.get(i), messageData, defaultCategory));
        }

        return folders;
    }

}
