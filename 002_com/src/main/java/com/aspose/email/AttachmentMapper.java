package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.nodes.PropertyNodeList;

import java.util.Base64;

/**
 * Attachments of messages on Microsoft Graph (fileAttachment resources) and back: name, content
 * type and Base64 content; an attachment read keeps its resource as its item id.
 */
class AttachmentMapper
{
    static MapiAttachmentCollection readAttachments(PropertyNodeList items, GraphMessageData uri, String relativePath)
    {
        MapiAttachmentCollection result = new MapiAttachmentCollection();
        for (int i = 0; items != null && i < items.size(); i++)
        {
            result.addMapiAttachment(readAttachment(items.get(i), uri, relativePath));
        }
        return result;
    }

    static MapiAttachment readAttachment(JsonObject json, GraphMessageData uri, String relativePath)
    {
        String content = json.getString("contentBytes");
        byte[] data = content == null ? new byte[0] : Base64.getMimeDecoder().decode(content);
        GraphMessageData item = new GraphMessageData(uri.getKind(), json.getString("id"), relativePath,
                uri.getCategory(), uri.getCount(), uri.getLabel());
        return new MapiAttachment(item.toEncodedString(), json.getString("name"), data, json.getString("contentType"), 0);
    }

    static String toJson(MapiAttachment attachment)
    {
        JsonObject json = new JsonObject();
        json.put("@odata.type", (Object) "#microsoft.graph.fileAttachment");
        json.put("name", (Object) attachment.getLongFileName());
        json.put("contentType", (Object) attachment.getMimeTag());
        byte[] data = attachment.getBinaryData();
        json.put("contentBytes", (Object) Base64.getEncoder().encodeToString(data == null ? new byte[0] : data));
        return json.toString();
    }
}
