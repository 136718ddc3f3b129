package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

/// <summary>
/// The typed classification override source
/// </summary>
class ClassificationOverrideSource extends GraphSource<ClassificationOverride>
{

    private ClassificationOverride override;
    private final GraphMessageData uri;


    public ClassificationOverrideSource(GraphSourceController controller, ClassificationOverride override)
    {
        super(controller);
        this.override = override;
        uri = GraphMessageData.parse(override.getId());
    }

    @Override
    public String getPath()
    {
        return ClassificationOverride.RESOURCE_PATH;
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
        JsonObject props = ClassificationOverride.toJson(override);
        //Remove the field if it's present
        if(props.has(""))
            props.remove("");
        return props.toString();
    }

    @Override
    protected void parse(String text)
    {
        JsonObject props = new JsonObject(text);
        GraphMessageData data = new GraphMessageData(
            10, props.getString(""), null, ClassificationOverride.RESOURCE_PATH, getLevel(), getLabel());
        ClassificationOverride result = ClassificationOverride.fromJson(props);
        result.setId(GraphMessageData.toId(data));
        setResult(result);
    }
}
