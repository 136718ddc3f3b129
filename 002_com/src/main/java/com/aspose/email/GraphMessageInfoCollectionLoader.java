/*
 * Lists the messages in a folder. The folder id, or the encoded Inbox id when the folder id is
 * blank, is decoded into an entry. The entry's category and optional item key form the request
 * path, and the JSON reply becomes a GraphMessageInfoCollection.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.json.JsonObject;

class GraphMessageInfoCollectionLoader extends GraphRequest<GraphMessageInfoCollection>
{
	private static final String[] EMPTY_ARRAY = {};
	
	/**
	 * Computed once by joining the fixed empty array with ","; it is appended only to the request
	 * path, not to the catalog passed on in handleResponse.
	 */
	private static final String SEPARATOR = com.aspose.email.internal.util.StringUtils.join(",", EMPTY_ARRAY);

	public GraphMessageInfoCollectionLoader(GraphClientImpl client, String folder)
	{
		super(client);
		String vf = folder;
		if (vf == null) vf = "";
		if ("".equals(com.aspose.email.internal.util.StringUtils.trim(vf))) folder = GraphKnownFolders.Inbox;
		entry = GraphMessageData.fromString(folder);
	}

	private final GraphMessageData entry;

	@Override
	public String getRelativePath()
	{
		String vi = entry.getItemKey();
		if (vi == null) vi = "";
		
		// The "/itemKey" part is left out when the key is null or blank, so the path is then the
		// category followed directly by the fixed suffix.
		return
			new TextBuilder()
				.append(entry.getCategory())
				.append(com.aspose.email.internal.util.StringUtils.trim(vi).length() == 0 ? "" : com.aspose.email.internal.util.StringUtils.concat(new String[]{"/", entry.getItemKey()}))
				.append(StringDecoder.decode(new byte[]{}))
				.append(SEPARATOR)
				.toString();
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
	protected void handleResponse(String body)
	{
		String vi = entry.getItemKey();
		if (vi == null) vi = "";
		// Same prefix as getRelativePath but without SEPARATOR, so the two builds must be changed
		// together.
		String catalog =
			new TextBuilder()
				.append(entry.getCategory())
				.append(com.aspose.email.internal.util.StringUtils.trim(vi).length() == 0 ? "" : com.aspose.email.internal.util.StringUtils.concat(new String[]{"/", entry.getItemKey()}))
				.append(StringDecoder.decode(new byte[]{}))
				.toString();
		setResult(GraphMessageInfoCollection.create(new JsonObject(body), entry, catalog));
	}
}
