package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.KeyValuePair;

/// <summary>
/// The typed message info source
/// </summary>
class MessageInfoSource extends GraphSource<MapiMessage>
{
    private final GraphMessageData uri;
    private final MapiMessage message;

    public MessageInfoSource(GraphSourceController controller, String path, MapiMessage message)
    {
        super(controller);

        String accountAppFolder = path != null ? path : "";
        if (StringUtils.trim(accountAppFolder).length() == 0)
            path = GraphKnownFolders.Inbox;

        uri = GraphMessageData.parse(path);
        this.message = message;
    }

    @Override
    public String getPath()
    {
    	String accountAppFolder = uri.getItemId() != null ? uri.getItemId() : "";
        return new TextBuilder()
            .append(uri.getFolderPath())
	        .append(StringUtils.trim(accountAppFolder).length() == 0 ? "" : StringUtils.concat(new String[] { "/", uri.getItemId() }))
            .append(StringDecoder.decode(new byte[]{}))
            .toString();
    }

    @Override
    protected int getKind()
    {
        return 1;
    }

    @Override
    public int getLevel()
    {
        return uri != null && uri.getLevel() != 0 ? uri.getLevel() : super.getLevel();
    }

    @Override
    public String getLabel()
    {
        return uri != null && uri.getLevel() != 0 ? uri.getLabel() : super.getLabel();
    }

    @Override
    protected String toText()
    {
        return GraphMessageInfo.toJson(message);
    }

    @Override
    protected void parse(String text)
    {
        JsonObject props = new JsonObject(text);
        MapiPropertyCollection collection = GraphMessageInfo.readProperties(props);
        GraphMessageData data = new GraphMessageData(
            uri.getKind(), props.getString(""), props.getString(StringDecoder.decode(new byte[]{})), getPath(), uri.getLevel(), uri.getLabel());
        collection.setProperty(KnownPropertyList.OBJECT_URI, data.getUri());
        setResult(new MapiMessage());
        for(KeyValuePair item : collection)
            getResult().setProperty(((MapiProperty) item.getValue()).getDescriptor(), ((MapiProperty) item.getValue()).getData());
    }
}
