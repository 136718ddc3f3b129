/*
 * Converts attachment data between JSON objects and MapiAttachment instances. Reading runs
 * toAttachmentCollection → toMapiAttachment → createAttachment. createAttachment copies the JSON
 * fields it recognizes into MAPI properties, and toMapiAttachment then stamps an item id encoded
 * from the parent message's GraphMessageData. toMimeString goes the other way, serializing one
 * attachment's name, content and MIME tag into a JSON string.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;

class AttachmentConverter {

    /**
     * Each array element must be a JSON object. Attachments are added in array order and all share
     * the parent's messageData and transportKey.
     */
    static MapiAttachmentCollection toAttachmentCollection(JsonArray attachments, GraphMessageData messageData, String transportKey) {
        MapiAttachmentCollection collection = new MapiAttachmentCollection();
        for (JsonObject partItem : (Iterable<JsonObject>) (Iterable) attachments) {
            collection.addMapiAttachment(toMapiAttachment(partItem, messageData, transportKey));
        }
        return collection;

    }

    static MapiAttachment toMapiAttachment(JsonObject attachment, GraphMessageData messageData, String transportKey) {
        MapiAttachment result = createAttachment(attachment);
        // The per-attachment id reuses the parent message's kind, count and label, taking an id
        // read from the attachment JSON and the given transportKey. OBJECT_URI is then set to the
        // same encoded string so both properties agree.
        GraphMessageData attachmentData = new GraphMessageData(messageData.getKind(), attachment.getString(""), null, transportKey, messageData.getCount(), messageData.getLabel());
        result.setItemId(attachmentData.toEncodedString());
        result.setProperty(KnownPropertyList.OBJECT_URI, result.getItemId());
        return result;
    }

    static String toMimeString(MapiAttachment attachment) {
        JsonObject part = new JsonObject();
        part.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
        part.put(StringDecoder.decode(new byte[]{}), (Object) attachment.getDisplayName());
        MapiProperty dataProperty = attachment.getProperty(KnownPropertyList.ATTACH_DATA_BINARY);

        // Missing or null content becomes an empty array, so the content entry is written even for
        // attachments without data.
        byte[] data = dataProperty != null ? CastHelper.cast(dataProperty.getValue(), byte[].class) : null;
        if (data == null)
            data = new byte[0];
        part.put(StringDecoder.decode(new byte[]{}), (Object) ContentHelper.encodeBytes(data));

        MapiProperty name1 = attachment.getProperty(KnownPropertyList.DISPLAY_NAME);
        MapiProperty name2 = attachment.getProperty(KnownPropertyList.ATTACH_FILENAME);
        // The display name property wins over the file name; with neither, a fixed placeholder
        // text is written instead.
        MapiProperty name = name1 != null ? name1 : name2;
        part.put(StringDecoder.decode(new byte[]{}), name != null ? (String) name.getValue() : "Attachment name hasn't been defined");
        MapiProperty mimeTag = attachment.getProperty(KnownPropertyList.ATTACH_MIME_TAG);
        // The MIME tag entry is left out of the JSON when the attachment has no such property.
        if (mimeTag != null)
            part.put(StringDecoder.decode(new byte[]{}), (Object) (String) mimeTag.getValue());
        return part.toString();
    }

    /**
     * Every field is optional: a key absent from the JSON leaves its property unset, and a name or
     * MIME type that is empty after trimming is skipped as well.
     */
    private static MapiAttachment createAttachment(JsonObject attachment) {
        MapiAttachment result = new MapiAttachment();
        String name = "";
        if (attachment.has(StringDecoder.decode(new byte[]{})))
            name = attachment.getString(StringDecoder.decode(new byte[]{}));
        if (StringUtils.trim(name).length() != 0) {
            // Display name and file name are set together, and only for a non-blank name.
            result.setProperty(KnownPropertyList.DISPLAY_NAME, attachment.getString(StringDecoder.decode(new byte[]{})));
            result.setProperty(KnownPropertyList.ATTACH_FILENAME, attachment.getString(StringDecoder.decode(new byte[]{})));
        }
        String mime = "";
        if (attachment.has(StringDecoder.decode(new byte[]{})))
            mime = attachment.getString(StringDecoder.decode(new byte[]{}));
        if (StringUtils.trim(mime).length() != 0) {
            result.setProperty(KnownPropertyList.ATTACH_MIME_TAG, attachment.getString(StringDecoder.decode(new byte[]{})));
        }
        if (attachment.has(StringDecoder.decode(new byte[]{})))
            result.setProperty(KnownPropertyList.ATTACH_SIZE, Integer.valueOf(attachment.getInt(StringDecoder.decode(new byte[]{}))));
        if (attachment.has(StringDecoder.decode(new byte[]{})))
            result.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, DateTime.parse(attachment.getString(StringDecoder.decode(new byte[]{}))).Clone());
        if (attachment.has(StringDecoder.decode(new byte[]{})))
            result.setProperty(KnownPropertyList.ATTACH_DATA_BINARY, ContentHelper.decodeBytes(attachment.getString(StringDecoder.decode(new byte[]{}))));
        return result;
    }
}
