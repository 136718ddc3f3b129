/*
 * Sends a MapiMessage to a path, using GraphKnownFolders.Inbox when the path is null or blank, and
 * returns the message built from the reply. getBody serializes the message, and the request runs
 * with mode 1. handleResponse maps the JSON reply to MAPI properties and adds an OBJECT_URI that
 * encodes the path's kind, count and label, two values from the reply, and the relative path.
 */
package com.aspose.email;

import com.aspose.email.internal.nodes.PropertyNode;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.KeyValuePair;

/// <summary>
/// The typed message info source
/// </summary>
class MessageInfoSource extends GraphRequest<MapiMessage>
{
    private final GraphMessageData uri;
    private final MapiMessage message;

    public MessageInfoSource(IGraphClient controller, String path, MapiMessage message)
    {
        super(controller);

        String accountAppFolder = path != null ? path : "";
        if (StringUtils.trim(accountAppFolder).length() == 0)
            path = GraphKnownFolders.Inbox;

        uri = GraphMessageData.parse(path);
        this.message = message;
    }

    @Override
    public String getRelativePath()
    {
    	String accountAppFolder = uri.getItemKey() != null ? uri.getItemKey() : "";
        // The path is the category, then a slash and item key only when the key is not blank, then
        // a fixed suffix. Unlike MessageContentSource, the category is kept whole here.
        return new TextBuilder()
            .append(uri.getCategory())
	        .append(StringUtils.trim(accountAppFolder).length() == 0 ? "" : StringUtils.concat(new String[] { "/", uri.getItemKey() }))
            .append(StringDecoder.decode(new byte[]{}))
            .toString();
    }

    @Override
    protected int getMode()
    {
        return 1;
    }

    @Override
    public int getResourceType()
    {
        return uri != null && uri.getCount() != 0 ? uri.getCount() : super.getResourceType();
    }

    @Override
    public String getResourceId2()
    {
        return uri != null && uri.getCount() != 0 ? uri.getLabel() : super.getResourceId2();
    }

    @Override
    protected String getBody()
    {
        return GraphMessageInfo.serializeMessage(message);
    }

    @Override
    protected void handleResponse(String text)
    {
        PropertyNode props = new PropertyNode(text);
        MapiPropertyCollection collection = GraphMessageInfo.toMapiProperties(props);
        GraphMessageData data = new GraphMessageData(
            uri.getKind(), props.getString(""), props.getString(StringDecoder.decode(new byte[]{})), getRelativePath(), uri.getCount(), uri.getLabel());
        collection.setProperty(KnownPropertyList.OBJECT_URI, data.toEncodedString());
        // A fresh MapiMessage is filled, so the result holds only the properties mapped from the
        // reply plus the new OBJECT_URI, not those of the message sent.
        setResult(new MapiMessage());
        for(KeyValuePair item : collection)
            getResult().setProperty(((MapiProperty) item.getValue()).getDescriptor(), ((MapiProperty) item.getValue()).getData());
    }
}
