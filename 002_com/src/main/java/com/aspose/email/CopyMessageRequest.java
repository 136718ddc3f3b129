/*
 * Copies a message into another folder and returns the copy as a MapiMessage. The source id gives
 * the relative path and may choose the resource, and the destination id decides which single value
 * goes into the JSON body. The reply is turned into MAPI properties, given an object URI that
 * points at the destination folder, and then copied property by property into a new message.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.nodes.PropertyNode;
import com.aspose.email.system.collections.generic.KeyValuePair;

class CopyMessageRequest extends GraphRequest<MapiMessage> {

    final GraphMessageData item;
    final GraphMessageData destination;
    public CopyMessageRequest(GraphClientImpl client, String destinationParentId
        , String sourceMessageId) {
        super(client);
        this.item = GraphMessageData.parse(sourceMessageId);
        this.destination = GraphMessageData.parse(destinationParentId);
    }

    @Override
    public String getRelativePath() {
        return StringUtils.concatAll(new String[]{item.getCategory()
            , "/", item.getItemKey()
            , StringDecoder.decode(new byte[]{})});
    }

    @Override
    protected int getMode() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return (item != null && item.getCount() != 0)? item.getCount() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (item != null && item.getCount() != 0)? item.getLabel() : super.getResourceId2();
    }

    @Override
    protected String getBody() {
        JsonObject obj = new JsonObject();
        // add the target folder id
        String itemKey = destination.getItemKey();
        itemKey = (itemKey == null? "" : itemKey);
        // The body value is picked in three steps: a non-blank destination key is sent as is;
        // otherwise the category is sent with one fixed text removed when it starts with that
        // text; otherwise the category is sent unchanged.
        int len = StringUtils.trim(itemKey).length();
        if (len > 0)
        {
            obj.put(StringDecoder.decode(new byte[]{}), (Object)(destination.getItemKey()));
        }
        else if (StringUtils.startsWith(destination.getCategory(), StringDecoder
        .decode(new byte[]{})))
        {
            obj.put(StringDecoder.decode(new byte[]{}), (Object)StringUtils.replace(destination
            .getCategory(), StringDecoder.decode(new byte[]{}), ""));
        }
        else
        {
            obj.put(StringDecoder.decode(new byte[]{}), (Object)destination
            .getCategory());
        }
        
        return obj.toString();
    }

    protected boolean completed = false;
    @Override
    protected void handleResponse(String str) {
        // parse data part
        PropertyNode obj = new PropertyNode(str);
        MapiPropertyCollection props = GraphMessageInfo.toMapiProperties(obj);
        
        String destKey = destination.getItemKey();
        destKey = (destKey == null? "" : destKey);
        // The destination path is the category alone when the key is blank, otherwise the
        // category, a slash and the key, and the same suffix is added in both cases; for example,
        // category c with key k gives "c/k" plus the suffix.
        String path = StringUtils.concat(StringUtils.trim(destKey).length() == 0? destination
        .getCategory() : StringUtils.concatAll(new String[]{destination.getCategory()
            , "/", destination.getItemKey()}), StringDecoder
        .decode(new byte[]{}));
        // The new data keeps the source's kind, count and label but takes its id values from the
        // reply and its path from the destination, so the encoded URI names the copy and not the
        // original.
        GraphMessageData mdata = new GraphMessageData(item.getKind(), obj.getString("")
            , obj.getString(StringDecoder.decode(new byte[]{})), path, item
        .getCount(), item.getLabel());
        
        // Update object uri
        props.setProperty(KnownPropertyList.OBJECT_URI, mdata.toEncodedString());
        // A fresh message gets each property's descriptor and data in turn, and every entry's
        // value is cast to MapiProperty.
        setResult(new MapiMessage());
        for (KeyValuePair pair : props)
        {
            getResult().setProperty(((MapiProperty) pair.getValue()).getDescriptor(), ((MapiProperty) pair.getValue())
            .getData());
        }
        
    }

}
