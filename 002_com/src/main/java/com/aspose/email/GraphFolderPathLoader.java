/*
 * Builds the path for the inherited copy-folder request as the inherited item's category, "/",
 * item key and a fixed suffix.
 */
package com.aspose.email;

class GraphFolderPathLoader extends CopyFolderRequest
{
	public GraphFolderPathLoader(
		GraphClientImpl client,
		String item,
		String destination)
	{
		super(client, item, destination);
	}

	@Override
	public String getRelativePath()
	{
		return com.aspose.email.internal.util.StringUtils.concat(new String[]{
			item.getCategory(), "/", item.getItemKey(), StringDecoder.decode(new byte[]{})});
	}
}
