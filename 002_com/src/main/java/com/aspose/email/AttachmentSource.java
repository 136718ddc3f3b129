package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// The typed attachment source
/// </summary>
class AttachmentSource extends GraphSource<MapiAttachment>
{
    private final GraphMessageData uri;
    private final MapiAttachment attachment;

    public AttachmentSource(GraphSourceController controller, String graphLink, MapiAttachment attachment)
    {
        super(controller);
        uri = GraphMessageData.parse(graphLink);
        this.attachment = attachment;
    }

    @Override
    public String getPath()
    {
        String accountAppFolder = uri.getItemId() != null ? uri.getItemId() : "";
        if (StringUtils.trim(accountAppFolder).length() == 0)
            return StringUtils.concat(new String[]{});
        return StringUtils.concat(new String[] { uri.getFolderPath(), "/", uri.getItemId(), StringDecoder.decode(new byte[]{}) });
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
        return AttachmentMapper.toJson(attachment);
    }

    @Override
    protected void parse(String text)
    {
        setResult(AttachmentMapper.readAttachment(new JsonObject(text), uri, getPath()));
    }
}
