package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

/// <summary>
/// The typed inbox rule source
/// </summary>
class InboxRuleSource extends GraphSource<InboxRule>
{

    private final InboxRule rule;


    public InboxRuleSource(GraphSourceController controller, InboxRule rule)
    {
        super(controller);
        this.rule = rule;
    }

    @Override
    public String getPath()
    {
        return InboxRuleMapper.defaultKey;
    }

    @Override
    protected int getKind()
    {
        return 1;
    }

    @Override
    protected String toText()
    {
        JsonObject props = InboxRuleMapper.writeInboxRule(rule);

        //Remove the properties if they are present
        if(props.has(""))
            props.remove("");

        if(props.has(StringDecoder.decode(new byte[]{})))
            props.remove(StringDecoder.decode(new byte[]{}));

        return props.toString();
    }

    @Override
    protected void parse(String text)
    {
        JsonObject props = new JsonObject(text);

        setResult(InboxRuleMapper.readInboxRule(props));

        GraphMessageData data = new GraphMessageData(
            11, props.getString(""), null,
            InboxRuleMapper.defaultKey, getLevel(), getLabel());

        getResult().setRuleId(GraphMessageData.toId(data));
    }
}
