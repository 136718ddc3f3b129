/*
 * Fetches a message from a path, using GraphKnownFolders.Inbox when the path is null or blank. A
 * JSON reply is mapped to MAPI properties and copied onto a new MapiMessage. Any other reply text
 * is loaded as a mail message and converted with Unicode options. In both cases an OBJECT_URI
 * property is set to the encoded kind, key, category, count and label.
 */
package com.aspose.email;

import com.aspose.email.internal.nodes.PropertyNode;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamWriter;

/// <summary>
/// The typed message source
/// </summary>
class MessageContentSource extends GraphRequest<MapiMessage>
{
    private final GraphMessageData uri;

    public MessageContentSource(IGraphClient controller, String path)
    {
        super(controller);

        String accountAppFolder = path != null ? path : "";
        if("".equals(StringUtils.trim(accountAppFolder)))
            path = GraphKnownFolders.Inbox;

        uri = GraphMessageData.parse(path);        
    }

    @Override
    public String getRelativePath()
    {
        String accountAppFolder = uri.getItemKey() != null ? uri.getItemKey() : "";
        String folder = uri.getCategory() != null ? uri.getCategory() : "";

        // Only the part of the category after the marker is kept, and only when the marker sits
        // past the first character. A category without the marker, or with it first, stays whole.
        int index = folder.indexOf(StringDecoder.decode(new byte[]{}));
        if(index > 0)
        	folder = folder.substring(index + 1);
        return new TextBuilder()
            .append(folder)
            .append(StringUtils.trim(accountAppFolder).length() == 0 ? "" : StringUtils.concat(new String[] { "/", uri.getItemKey() }))
            .append(StringDecoder.decode(new byte[]{}))
            .toString();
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
    protected void handleResponse(String text)
    {
        // A reply starting with an opening brace is treated as JSON, and anything else is parsed
        // as raw message text.
        if(text.startsWith("{")) {
            PropertyNode props = new PropertyNode(text);
            MapiPropertyCollection collection = GraphMessageInfo.toMapiProperties(props);
            // The key and second value come from the reply, while the kind, category, count and
            // label are carried over from the parsed path.
            GraphMessageData data = new GraphMessageData(
                uri.getKind(), props.getString(""),
                props.getString(StringDecoder.decode(new byte[]{})), uri.getCategory(), uri.getCount(), uri.getLabel());
            collection.setProperty(KnownPropertyList.OBJECT_URI, data.toEncodedString());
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
                // Flushing and rewinding to position 0 let loadMessageInternal read the written
                // text from its start.
                stream.setPosition(0L);
                MapiMessage message = MapiMessage.fromMailMessage(MailMessage.loadMessageInternal(stream),
                	    MapiConversionOptions.getUnicodeFormat());
                // The raw branch has no reply key, so the path's item key and a null second value
                // are encoded instead.
                GraphMessageData data = new GraphMessageData(uri.getKind(), uri.getItemKey(), null, uri.getCategory(), uri.getCount(), uri.getLabel());
                message.setProperty(KnownPropertyList.OBJECT_URI, data.toEncodedString());
                setResult(message);
            } finally {
                stream.dispose();
            }
        }
    }
}
