package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// The typed category path source
/// </summary>
class CategoryPathSource extends GraphSource<OutlookCategory>
{


    private GraphMessageData uri;

    public CategoryPathSource(GraphSourceController controller, String uri_)
    {
        super(controller);
        uri = GraphMessageData.parse(uri_);
    }

    @Override
    public String getPath()
    {
        return StringUtils.concat(new String[] { OutlookCategory.RESOURCE_PATH, "/", uri.getItemId()});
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
        JsonObject props = new JsonObject(text);
        GraphMessageData data = new GraphMessageData(
            4, props.getString(""), null, 
            OutlookCategory.RESOURCE_PATH, uri == null ? 0 :  uri.getLevel(), uri != null && uri.getLevel() != 0 ? uri.getLabel() : null);

        OutlookCategory result = new OutlookCategory(props.getString(StringDecoder.decode(new byte[]{})), -1);
        result.setColor(props.getString(StringDecoder.decode(new byte[]{})).toUpperCase());
        result.setId(GraphMessageData.toId(data));
        setResult(result);
    }
}
