package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// The typed attachmentlink source
/// </summary>
class AttachmentLinkSource extends GraphSource<MapiAttachment>
{
    private final GraphMessageData uri;

    public AttachmentLinkSource(GraphSourceController controller, String graphLink)
    {
        super(controller);
        uri = GraphMessageData.parse(graphLink);
    }

    @Override
    public String getPath()
    {
        return StringUtils.concat(new String[] { uri.getFolderPath(), "/", uri.getItemId()});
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
        setResult(AttachmentMapper.readAttachment(new JsonObject(text), uri, getPath()));
    }
}
