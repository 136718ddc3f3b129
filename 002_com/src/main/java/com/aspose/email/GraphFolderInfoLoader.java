/*
 * Sends a folder's JSON to the path category/itemKey, both taken from the folder's encoded item
 * id. The JSON reply is turned into a GraphFolderInfo built with that same parsed entry.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

class GraphFolderInfoLoader extends GraphRequest<GraphFolderInfo>
{
	private final GraphMessageData entry;
	private final GraphFolderInfo folder;

	public GraphFolderInfoLoader(GraphClientImpl client, GraphFolderInfo folder)
	{
		super(client);
		this.entry = GraphMessageData.fromString(folder.getItemId());
		this.folder = folder;
	}

	@Override
	public String getRelativePath()
	{
		return com.aspose.email.internal.util.StringUtils.concat(new String[]{
			entry.getCategory(),
			"/",
			entry.getItemKey()});
	}

	@Override
	protected int getMode()
	{
		return 2;
	}

	/**
	 * A non-zero count in the parsed id replaces the base class's resource type, and
	 * getResourceId2 then returns the id's label. With a zero count or a null entry, both methods
	 * return the base values.
	 */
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
		return folder.toJson();
	}

	@Override
	protected void handleResponse(String body)
	{
		JsonObject item = new JsonObject(body);
		setResult(GraphFolderInfo.create(item, entry, entry.getCategory()));
	}
}
