/*
 * Sends an inbox rule to defaultKey/itemKey, where the key comes from decoding the rule's id. It
 * then replaces the result's id with a new kind-11 encoded id built from the key in the reply.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

class InboxRuleItemLoader extends GraphRequest<InboxRule>
{
	private final GraphMessageData entry;
	private final InboxRule rule;

	public InboxRuleItemLoader(GraphClientImpl client, InboxRule rule)
	{
		super(client);
		entry = GraphMessageData.fromString(rule.getRuleId());
		this.rule = rule;
	}

	@Override
	public String getRelativePath()
	{
		return com.aspose.email.internal.util.StringUtils.concat(new String[]{
			InboxRuleMapper.defaultKey,
			"/",
			entry.getItemKey()});
	}

	@Override
	protected int getMode()
	{
		return 2;
	}

	@Override
	public int getResourceType()
	{
		return entry != null && entry.getCount() != 0 ? entry.getCount() : super.getResourceType();
	}

	@Override
	public String getResourceId2()
	{
		return entry != null && entry.getCount() != 0 ? entry.getLabel() : super.getResourceId2();
	}

	@Override
	protected String getBody()
	{
		// Two keys that writeInboxRule may produce are dropped from the body before it is sent.
		JsonObject item = InboxRuleMapper.writeInboxRule(this.rule);

		if (item.containsKey(""))
		{
			item.remove("");
		}

		if (item.containsKey(StringDecoder.decode(new byte[]{})))
		{
			item.remove(StringDecoder.decode(new byte[]{}));
		}

		return item.toString();
	}

	@Override
	protected void handleResponse(String body)
	{
		JsonObject item = new JsonObject(body);

		setResult(InboxRuleMapper.readInboxRule(item));

		// Count and label come from getResourceType and getResourceId2, so a non-zero count in the
		// incoming id carries over into the new id; otherwise the base class values are stored.
		GraphMessageData mdata =
			new GraphMessageData(11,
							 item.getString(""),
							 null,
							 InboxRuleMapper.defaultKey,
							 getResourceType(),
							 getResourceId2());

		getResult().setRuleId(GraphMessageData.encode(mdata));
	}
}
