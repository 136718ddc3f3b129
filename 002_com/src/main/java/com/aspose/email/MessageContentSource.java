package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamWriter;

/// <summary>
/// The typed message source
/// </summary>
class MessageContentSource extends GraphSource<MapiMessage>
{
    private final GraphMessageData uri;

    public MessageContentSource(GraphSourceController controller, String path)
    {
        super(controller);

        String accountAppFolder = path != null ? path : "";
        if("".equals(StringUtils.trim(accountAppFolder)))
            path = GraphKnownFolders.Inbox;

        uri = GraphMessageData.parse(path);        
    }

    @Override
    public String getPath()
    {
        String accountAppFolder = uri.getItemId() != null ? uri.getItemId() : "";
        String folder = uri.getFolderPath() != null ? uri.getFolderPath() : "";

        int index = folder.indexOf(StringDecoder.decode(new byte[]{}));
        if(index > 0)
        	folder = folder.substring(index + 1);
        return new TextBuilder()
            .append(folder)
            .append(StringUtils.trim(accountAppFolder).length() == 0 ? "" : StringUtils.concat(new String[] { "/", uri.getItemId() }))
            .append(StringDecoder.decode(new byte[]{}))
            .toString();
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
    protected void parse(String text)
    {
        if(text.startsWith("{")) {
            JsonObject props = new JsonObject(text);
            MapiPropertyCollection collection = GraphMessageInfo.readProperties(props);
            GraphMessageData data = new GraphMessageData(
                uri.getKind(), props.getString(""),
                props.getString(StringDecoder.decode(new byte[]{})), uri.getFolderPath(), uri.getLevel(), uri.getLabel());
            collection.setProperty(KnownPropertyList.OBJECT_URI, data.getUri());
            setResult(new MapiMessage());
            for (KeyValuePair item : collection)
                getResult().setProperty(((MapiProperty) item.getValue()).getDescriptor(), ((MapiProperty) item.getValue()).getData());
        }
        else {
            MemoryStream stream = new MemoryStream();
            try {
                StreamWriter writer = new StreamWriter(stream);
                writer.write(text);
                writer.flush();
                stream.setPosition(0L);
                MapiMessage message = MapiMessage.fromMailMessage(MailMessage.loadFromStream(stream),
                	    MapiConversionOptions.getUnicodeFormat());
                GraphMessageData data = new GraphMessageData(uri.getKind(), uri.getItemId(), null, uri.getFolderPath(), uri.getLevel(), uri.getLabel());
                message.setProperty(KnownPropertyList.OBJECT_URI, data.getUri());
                setResult(message);
            } finally {
                stream.dispose();
            }
        }
    }
}
