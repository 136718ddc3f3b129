/*
 * Sends an OutlookCategory and returns the category built from the reply. The constructor parses
 * the category's id to choose the resource type and second id. getBody writes the display name and
 * the lower-cased color as JSON, and the request runs with mode 1 against the category path.
 * handleResponse builds the returned category with an upper-cased color and a newly encoded id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

/// <summary>
///  The typed category source
/// </summary>
class CategorySource extends GraphRequest<OutlookCategory>
{

    private OutlookCategory category;
    private final GraphMessageData uri;


    public CategorySource(IGraphClient controller, OutlookCategory category)
    {
        super(controller);
        this.category = category;
        uri = GraphMessageData.parse(category.getId());
    }

    @Override
    public String getRelativePath()
    {
        return OutlookCategory.defaultString;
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
        JsonObject props  = new JsonObject();
        props.put(StringDecoder.decode(new byte[]{}), (Object) category.getDisplayName());
        // The color is lowered for the request and raised again in handleResponse, so the returned
        // category always holds an upper-case color, whatever case the caller used.
        props.put(StringDecoder.decode(new byte[]{}), (Object) category.getColor().toLowerCase());
        return props.toString();
    }

    @Override
    protected void handleResponse(String text)
    {
        JsonObject props = new JsonObject(text);
        GraphMessageData data = new GraphMessageData(4, props.getString(""), null, OutlookCategory.defaultString, uri == null ? 0 :  uri.getCount(), uri != null && uri.getCount() != 0 ? uri.getLabel() : null);
        OutlookCategory result = new OutlookCategory(props.getString(StringDecoder.decode(new byte[]{})), -1);
        result.setColor(props.getString(StringDecoder.decode(new byte[]{})).toUpperCase());
	    result.setId(GraphMessageData.encode(data));
        setResult(result);
    }
}
