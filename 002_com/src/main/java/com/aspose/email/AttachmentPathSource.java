package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// The typed attachment path source
/// </summary>
class AttachmentPathSource extends GraphSource<MapiAttachment>
{
    private final GraphMessageData uri;

    public AttachmentPathSource(GraphSourceController controller, String path)
    {
        super(controller);
        uri = GraphMessageData.parse(path);
    }

    public AttachmentPathSource(GraphSourceController controller, MapiAttachment attachment)
    {
        super(controller);
        uri = GraphMessageData.parse(attachment.getProperty(KnownPropertyList.OBJECT_URI).getString());
    }

    @Override
    public String getPath()
    {
        return StringUtils.concat(new String[] { uri.getFolderPath(), "/", uri.getItemId()});
    }

    @Override
    protected int getKind()
    {
         return 4;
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
}
