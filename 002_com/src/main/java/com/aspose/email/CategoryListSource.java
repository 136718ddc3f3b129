/*
 * Lists Outlook categories from the fixed category path. handleResponse starts with an empty list
 * and reads an array from the JSON reply. For each element it builds an OutlookCategory with a
 * name, an upper-cased color and an id that encodes kind 4, a key from the element, and this
 * request's resource type and second id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// The typed category list source
/// </summary>
class CategoryListSource extends GraphRequest<List<OutlookCategory>>
{


    public CategoryListSource(IGraphClient controller)
    {
        super(controller);
    }

    @Override
    public String getRelativePath()
    {
        return OutlookCategory.defaultString;
    }

    @Override
    protected void handleResponse(String text)
    {

        setResult(new List<OutlookCategory>());
        JsonArray categories = new JsonObject(text)
                .getArray(StringDecoder.decode(new byte[]{}));
        // A missing array leaves the result as an empty list rather than null.
        if(categories != null)
            for (JsonObject props : (Iterable<JsonObject>) (Iterable) categories)
            {
                GraphMessageData data = new GraphMessageData(
                    4, props.getString(""), null,
                    OutlookCategory.defaultString, getResourceType(), getResourceId2());

                OutlookCategory category = new OutlookCategory(props.getString(StringDecoder.decode(new byte[]{})), -1);
                category.setColor(props.getString(StringDecoder.decode(new byte[]{})).toUpperCase());
                category.setId(GraphMessageData.encode(data));
                
				getResult().addItem(category);
            }
    }
}
