/*
 * Sends a MapiMessage in mode 1 to a fixed path; the decoded item id is used only to choose the
 * resource type and id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

class MapiMessageSerializer extends GraphRequest<MapiMessage>
{
	private final GraphMessageData entry;
	private final MapiMessage message;
	/**
	 * Written into the request body as a boolean next to the message.
	 */
	private final boolean includeBody;

	public MapiMessageSerializer(GraphClientImpl client,
								 MapiMessage message,
								 boolean includeBody)
	{
		super(client);
		this.includeBody = includeBody;
		this.message = message;
		entry = GraphMessageData.fromString(message.getItemId());
	}

	@Override
	public String getRelativePath()
	{
		return StringDecoder.decode(new byte[]{});
	}

	@Override
	protected int getMode()
	{
		return 1;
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
		// The message JSON is nested under one key of an outer object, beside a boolean key that
		// holds includeBody.
		JsonObject item = GraphMessageInfo.buildGraphMessage(message);

		JsonObject items = new JsonObject();
		items.put(StringDecoder.decode(new byte[]{}), item);
		items.putBoolean(StringDecoder.decode(new byte[]{}), includeBody);

		return items.toString();
	}
}
