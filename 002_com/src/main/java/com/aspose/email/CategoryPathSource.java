/*
 * Fetches one Outlook category by its encoded id, which the constructor parses. The request path
 * is the category string, a slash and the item key. handleResponse builds an OutlookCategory with
 * an upper-cased color and an id re-encoded from a key in the reply.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// The typed category path source
/// </summary>
class CategoryPathSource extends GraphRequest<OutlookCategory>
{


    private GraphMessageData uri;

    public CategoryPathSource(IGraphClient controller, String uri_)
    {
        super(controller);
        uri = GraphMessageData.parse(uri_);
    }

    @Override
    public String getRelativePath()
    {
        return StringUtils.concat(new String[] { OutlookCategory.defaultString, "/", uri.getItemKey()});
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
        JsonObject props = new JsonObject(text);
        // The new id carries the parsed count and label only when the count is nonzero. With a
        // zero count (or no parsed link), the label is null and the count is 0.
        GraphMessageData data = new GraphMessageData(
            4, props.getString(""), null, 
            OutlookCategory.defaultString, uri == null ? 0 :  uri.getCount(), uri != null && uri.getCount() != 0 ? uri.getLabel() : null);

        OutlookCategory result = new OutlookCategory(props.getString(StringDecoder.decode(new byte[]{})), -1);
        result.setColor(props.getString(StringDecoder.decode(new byte[]{})).toUpperCase());
        result.setId(GraphMessageData.encode(data));
        setResult(result);
    }
}
