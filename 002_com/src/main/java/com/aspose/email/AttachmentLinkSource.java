/*
 * Fetches one attachment through the graph client and converts the JSON reply into a
 * MapiAttachment. The parsed link supplies the request path (category, slash, item key). When the
 * link's count is nonzero, it also supplies the resource type and second id; otherwise the base
 * request's values apply.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// The typed attachmentlink source
/// </summary>
class AttachmentLinkSource extends GraphRequest<MapiAttachment>
{
    private final GraphMessageData uri;

    public AttachmentLinkSource(IGraphClient controller, String graphLink)
    {
        super(controller);
        uri = GraphMessageData.parse(graphLink);
    }

    @Override
    public String getRelativePath()
    {
        return StringUtils.concat(new String[] { uri.getCategory(), "/", uri.getItemKey()});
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
        // The path handed to the converter is rebuilt from the link, so it matches the path of the
        // request just sent.
        setResult(AttachmentConverter.toMapiAttachment(new JsonObject(text), uri, getRelativePath()));
    }
}
