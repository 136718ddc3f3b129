/*
 * Fetches the attachments of one item as a MapiAttachmentCollection. The constructor parses the
 * link once. getRelativePath joins the link's category and item key, and handleResponse reads an
 * array from the JSON reply and converts it using the same parsed data and path.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// The typed attachment collection source
/// </summary>
class AttachmentCollectionSource extends GraphRequest<MapiAttachmentCollection>
{

    private final GraphMessageData uri;


    public AttachmentCollectionSource(IGraphClient controller, String graphLink)
    {
        super(controller);
        uri = GraphMessageData.parse(graphLink);
    }

    @Override
    public String getRelativePath()
    {
        return StringUtils.concat(new String[] {uri.getCategory(), "/", uri.getItemKey(), StringDecoder.decode(new byte[]{})});
    }

    @Override
    public int getResourceType()
    {
        // A nonzero count in the parsed link overrides the base type, and getResourceId2 uses the
        // same test, so the type and the second id always come from the same source.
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
        setResult(AttachmentConverter.toAttachmentCollection(new JsonObject(text)
                        .getArray(StringDecoder.decode(new byte[]{}))
            , uri, getRelativePath()));
    }
}
