/*
 * Sends an InboxRule and returns the rule read back from the reply. getBody writes the rule to
 * JSON and drops two keys when present, and the request runs with mode 1 against the rule key
 * path. handleResponse reads the rule and gives it an id encoded with kind 11.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

/// <summary>
/// The typed inbox rule source
/// </summary>
class InboxRuleSource extends GraphRequest<InboxRule>
{

    private final InboxRule rule;


    public InboxRuleSource(IGraphClient controller, InboxRule rule)
    {
        super(controller);
        this.rule = rule;
    }

    @Override
    public String getRelativePath()
    {
        return InboxRuleMapper.defaultKey;
    }

    @Override
    protected int getMode()
    {
        return 1;
    }

    @Override
    protected String getBody()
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
    protected void handleResponse(String text)
    {
        JsonObject props = new JsonObject(text);

        setResult(InboxRuleMapper.readInboxRule(props));

        // No link is parsed in this class, so the resource type and second id always come from the
        // base request.
        GraphMessageData data = new GraphMessageData(
            11, props.getString(""), null,
            InboxRuleMapper.defaultKey, getResourceType(), getResourceId2());

        getResult().setRuleId(GraphMessageData.encode(data));
    }
}
