/*
 * Sends a MapiAttachment to an item and returns the attachment built from the reply. The
 * constructor keeps the attachment and the parsed link. getBody serializes the attachment as MIME,
 * and the request runs with mode 1. handleResponse then converts the JSON reply using the same
 * link and path. The resource type and second id follow the link when its count is nonzero.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// The typed attachment source
/// </summary>
class AttachmentSource extends GraphRequest<MapiAttachment>
{
    private final GraphMessageData uri;
    private final MapiAttachment attachment;

    public AttachmentSource(IGraphClient controller, String graphLink, MapiAttachment attachment)
    {
        super(controller);
        uri = GraphMessageData.parse(graphLink);
        this.attachment = attachment;
    }

    @Override
    public String getRelativePath()
    {
        String accountAppFolder = uri.getItemKey() != null ? uri.getItemKey() : "";
        // When the link has no item key (null or blank), the path is built from no parts, so even
        // the category is left out.
        if (StringUtils.trim(accountAppFolder).length() == 0)
            return StringUtils.concat(new String[]{});
        return StringUtils.concat(new String[] { uri.getCategory(), "/", uri.getItemKey(), StringDecoder.decode(new byte[]{}) });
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
        return AttachmentConverter.toMimeString(attachment);
    }

    @Override
    protected void handleResponse(String text)
    {
        setResult(AttachmentConverter.toMapiAttachment(new JsonObject(text), uri, getRelativePath()));
    }
}
