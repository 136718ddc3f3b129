/*
 * Sends a MapiMessage as JSON to the path decoded from its item id and builds a fresh MapiMessage
 * from the reply. The reply is mapped to MAPI properties and an encoded id is stored under
 * OBJECT_URI. Every property is then copied onto the new message, and any categories in the reply
 * are added to it.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.nodes.PropertyNode;
import com.aspose.email.system.collections.generic.KeyValuePair;

class MapiMessageItemLoader extends GraphRequest<MapiMessage>
{
	private final GraphMessageData entry;
	private final MapiMessage message;

	public MapiMessageItemLoader(GraphClientImpl client, MapiMessage message)
	{
		super(client);
		this.message = message;
		entry = GraphMessageData.fromString(message.getItemId());
	}

	@Override
	public String getRelativePath()
	{
		String vi = entry.getItemKey();
		if (vi == null) vi = "";
		
		return
			new TextBuilder()
				.append(entry.getCategory())
				.append(com.aspose.email.internal.util.StringUtils.trim(vi).length() == 0 ? "" : com.aspose.email.internal.util.StringUtils.concat(new String[]{"/", entry.getItemKey()}))
				.toString();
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
		JsonObject item = GraphMessageInfo.buildGraphMessage(this.message);

		if (item.containsKey(StringDecoder.decode(new byte[]{})))
		{
			item.remove(StringDecoder.decode(new byte[]{}));
		}

		return item.toString();
	}

	@Override
	protected void handleResponse(String body)
	{
		PropertyNode item = new PropertyNode(body);
		MapiPropertyCollection properties = GraphMessageInfo.toMapiProperties(item);

		// The stored category is this request's whole relative path (category plus "/itemKey"),
		// not just the incoming category. Kind, count and label are carried over from the incoming
		// id.
		GraphMessageData mdata =
			new GraphMessageData(entry.getKind(),
							 item.getString(""),
							 item.getString(StringDecoder.decode(new byte[]{})),
							 getRelativePath(),
							 entry.getCount(),
							 entry.getLabel());

		// Set before the copy loop so that the new id is among the properties copied onto the
		// result.
		properties.setProperty(KnownPropertyList.OBJECT_URI, mdata.toEncodedString());

		// The result is a new message, not the one that was sent; it receives only the mapped
		// properties, the new id and the reply's categories.
		setResult(new MapiMessage());

		for (Object vmp : properties)
		{
			KeyValuePair mp = ((KeyValuePair)vmp);
			getResult().setProperty(
				((MapiProperty)mp.getValue()).getDescriptor(),
				((MapiProperty)mp.getValue()).getData());
		}

		if (item.getArray(StringDecoder.decode(new byte[]{})) != null)
		{
			for (Object vcat : item.getArray(StringDecoder.decode(new byte[]{})))
			{
				FollowUpManager.addCategoryToItem((MapiMessageItemBase)getResult(), ((String)vcat));
			}
		}
	}
}
