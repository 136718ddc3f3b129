/*
 * Fetches one inbox rule by its encoded id, rejecting a null or blank id before parsing. The
 * request path is the category when there is no item key, or the rule key, a slash and the item
 * key otherwise. handleResponse reads the rule from the JSON reply and then replaces its rule id
 * with one encoded from kind 11, a key from the reply, and this request's resource type and second
 * id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// The typed inboxrule path source
/// </summary>
class InboxRulePathSource extends GraphRequest<InboxRule>
{

    private final GraphMessageData uri;


    public InboxRulePathSource(IGraphClient controller, String uri_)
    {
        super(controller);

        String path = uri_;
        if(path == null) path = "";
        if ("".equals(StringUtils.trim(path)))
            throw new AsposeArgumentException(
                "Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

        uri = GraphMessageData.parse(uri_);
    }

    @Override
    public String getRelativePath()
    {
        String accountAppFolder = uri.getItemKey() != null ? uri.getItemKey() : "";
        if(StringUtils.trim(accountAppFolder).length() == 0)
            return uri.getCategory();

        return StringUtils.concat(new String[] { InboxRuleMapper.defaultKey, "/", uri.getItemKey() });
    }

    @Override
    public int getResourceType() {return uri != null && uri.getCount() != 0 ? uri.getCount() : super.getResourceType();}
    @Override
    public String getResourceId2()
    {
    	return uri != null && uri.getCount() != 0 ? uri.getLabel() : super.getResourceId2();
    }

    @Override
    protected void handleResponse(String text)
    {
        JsonObject props = new JsonObject(text);

        // The result must be set before the id is written, because the id is set through
        // getResult.
        setResult(InboxRuleMapper.readInboxRule(props));

        GraphMessageData data = new GraphMessageData(
            11, props.getString(""), null,
            InboxRuleMapper.defaultKey, getResourceType(), getResourceId2());
        
        getResult().setRuleId(GraphMessageData.encode(data));
    }
}
