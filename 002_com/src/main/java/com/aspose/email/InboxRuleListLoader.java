/*
 * Lists inbox rules and gives each one a kind-11 encoded id of the same shape InboxRuleItemLoader
 * builds, so InboxRuleItemLoader's constructor can decode these ids again.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.collections.generic.List;

class InboxRuleListLoader extends GraphRequest<List<InboxRule>>
{
	public InboxRuleListLoader(GraphClientImpl client)
	{
		super(client);
	}

	@Override
	public String getRelativePath()
	{
		return InboxRuleMapper.defaultKey;
	}

	@Override
	protected void handleResponse(String body)
	{
		setResult(new List<InboxRule>());

		JsonArray items = new JsonObject(body).getArray(StringDecoder.decode(new byte[]{}));

		for (Object vo : items)
		{
			JsonObject item = ((JsonObject)vo);
			InboxRule rule = InboxRuleMapper.readInboxRule(item);

			// The category is InboxRuleMapper.defaultKey, the same first path segment
			// InboxRuleItemLoader puts before the key.
			GraphMessageData entry =
				new GraphMessageData(11,
							 item.getString(""),
							 null,
							 InboxRuleMapper.defaultKey,
							 getResourceType(),
							 getResourceId2());

			rule.setRuleId(GraphMessageData.encode(entry));

			getResult().addItem(rule);
		}
	}
}
