/*
 * Sends a category's display name and color to defaultString/itemKey, with the key taken from the
 * category's decoded id. It builds a new OutlookCategory from the reply and gives it a kind-4
 * encoded id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

class OutlookCategoryLoader extends GraphRequest<OutlookCategory>
{
	private OutlookCategory category;
	private final GraphMessageData entry;

	public OutlookCategoryLoader(GraphClientImpl client,
								 OutlookCategory category)
	{
		super(client);
		this.category = category;
		entry = GraphMessageData.fromString(category.getId());
	}

	@Override
	public String getRelativePath()
	{
		return com.aspose.email.internal.util.StringUtils.concat(new String[]{OutlookCategory.defaultString,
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
		JsonObject bag = new JsonObject();

		bag.put(StringDecoder.decode(new byte[]{}), (Object) category.getDisplayName());
		// The color is sent lower-cased and is read back upper-cased in handleResponse.
		bag.put(StringDecoder.decode(new byte[]{}), (Object) category.getColor().toLowerCase());

		return bag.toString();
	}

	@Override
	protected void handleResponse(String body)
	{
		JsonObject item = new JsonObject(body);

		// The count is copied from the incoming id, or set to 0 when that id decoded to null. The
		// label is kept only with a non-zero count, matching what encode writes.
		GraphMessageData entry1 =
			new GraphMessageData(4,
							 item.getString(""),
							 null,
							 OutlookCategory.defaultString,
							 entry == null ? 0 : entry.getCount(),
							 entry != null && entry.getCount() != 0 ? entry.getLabel() : null);

		// The returned category is a new object; the category passed to the constructor is not
		// updated.
		OutlookCategory category1 =
			new OutlookCategory(item.getString(StringDecoder.decode(new byte[]{})), -1);

		category1.setColor(item.getString(StringDecoder.decode(new byte[]{})).toUpperCase());
		category1.setId(GraphMessageData.encode(entry1));

		setResult(category1);
	}
}
