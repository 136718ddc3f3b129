package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

/// <summary>
///  The typed category source
/// </summary>
class CategorySource extends GraphSource<OutlookCategory>
{

    private OutlookCategory category;
    private final GraphMessageData uri;


    public CategorySource(GraphSourceController controller, OutlookCategory category)
    {
        super(controller);
        this.category = category;
        uri = GraphMessageData.parse(category.getId());
    }

    @Override
    public String getPath()
    {
        return OutlookCategory.RESOURCE_PATH;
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
        JsonObject props  = new JsonObject();
        props.put(StringDecoder.decode(new byte[]{}), (Object) category.getDisplayName());
        props.put(StringDecoder.decode(new byte[]{}), (Object) category.getColor().toLowerCase());
        return props.toString();
    }

    @Override
    protected void parse(String text)
    {
        JsonObject props = new JsonObject(text);
        GraphMessageData data = new GraphMessageData(4, props.getString(""), null, OutlookCategory.RESOURCE_PATH, uri == null ? 0 :  uri.getLevel(), uri != null && uri.getLevel() != 0 ? uri.getLabel() : null);
        OutlookCategory result = new OutlookCategory(props.getString(StringDecoder.decode(new byte[]{})), -1);
        result.setColor(props.getString(StringDecoder.decode(new byte[]{})).toUpperCase());
	    result.setId(GraphMessageData.toId(data));
        setResult(result);
    }
}
