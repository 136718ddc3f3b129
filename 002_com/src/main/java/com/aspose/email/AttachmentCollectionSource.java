package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// The typed attachment collection source
/// </summary>
class AttachmentCollectionSource extends GraphSource<MapiAttachmentCollection>
{

    private final GraphMessageData uri;


    public AttachmentCollectionSource(GraphSourceController controller, String graphLink)
    {
        super(controller);
        uri = GraphMessageData.parse(graphLink);
    }

    @Override
    public String getPath()
    {
        return StringUtils.concat(new String[] {uri.getFolderPath(), "/", uri.getItemId(), StringDecoder.decode(new byte[]{})});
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
        setResult(AttachmentMapper.readAttachments(new JsonObject(text)
                        .getArray(StringDecoder.decode(new byte[]{}))
            , uri, getPath()));
    }
}
