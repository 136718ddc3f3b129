package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

/// <summary>
/// The typed classification override source
/// </summary>
class ClassificationOverrideSource extends GraphRequest<ClassificationOverride>
{

    private ClassificationOverride override;
    private final GraphMessageData uri;


    public ClassificationOverrideSource(IGraphClient controller, ClassificationOverride override)
    {
        super(controller);
        this.override = override;
        uri = GraphMessageData.parse(override.getId());
    }

    @Override
    public String getRelativePath()
    {
        return ClassificationOverride.idKey;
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
        JsonObject props = ClassificationOverride.toPropertyBag(override);
        //Remove the field if it's present
        if(props.has(""))
            props.remove("");
        return props.toString();
    }

    @Override
    protected void handleResponse(String text)
    {
        JsonObject props = new JsonObject(text);
        GraphMessageData data = new GraphMessageData(
            10, props.getString(""), null, ClassificationOverride.idKey, getResourceType(), getResourceId2());
        ClassificationOverride result = ClassificationOverride.fromPropertyBag(props);
        result.setId(GraphMessageData.encode(data));
        setResult(result);
    }
}
