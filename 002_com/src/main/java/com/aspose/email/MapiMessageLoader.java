/*
 * Builds its path by putting the decoded id's item key into a fixed format and sends a body of one
 * space in mode 1. It takes the resource type and id from the decoded id when that id's count is
 * non-zero.
 */
package com.aspose.email;

class MapiMessageLoader extends GraphRequest<MapiMessage>
{
	private final GraphMessageData entry;

	public MapiMessageLoader(GraphClientImpl client, String itemId)
	{
		super(client);
		entry = GraphMessageData.fromString(itemId);
	}

	@Override
	public String getRelativePath()
	{
		return com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{entry.getItemKey()});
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
		return " ";
	}
}
