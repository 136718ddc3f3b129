/*
 * Describes the location of one attachment, given either as a link string or as the OBJECT_URI
 * property stored on a MapiAttachment. The request path is built from the category and item key,
 * and the mode is set to 4. When the parsed count is nonzero, it drives the resource type and
 * second id.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// The typed attachment path source
/// </summary>
class AttachmentPathSource extends GraphRequest<MapiAttachment>
{
    private final GraphMessageData uri;

    public AttachmentPathSource(IGraphClient controller, String path)
    {
        super(controller);
        uri = GraphMessageData.parse(path);
    }

    public AttachmentPathSource(IGraphClient controller, MapiAttachment attachment)
    {
        super(controller);
        // Reads the attachment's stored OBJECT_URI string and parses it exactly as the string
        // constructor parses its path.
        uri = GraphMessageData.parse(attachment.getProperty(KnownPropertyList.OBJECT_URI).getString());
    }

    @Override
    public String getRelativePath()
    {
        return StringUtils.concat(new String[] { uri.getCategory(), "/", uri.getItemKey()});
    }

    @Override
    protected int getMode()
    {
         return 4;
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
}
