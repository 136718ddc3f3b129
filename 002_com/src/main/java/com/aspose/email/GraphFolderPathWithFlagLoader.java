/*
 * Reuses the copy-message request with its inherited completed flag set to true. Its path is the
 * item's category, "/", item key and a fixed suffix.
 */
package com.aspose.email;

class GraphFolderPathWithFlagLoader extends CopyMessageRequest
{
	public GraphFolderPathWithFlagLoader(
		GraphClientImpl client,
		String item,
		String destination)
	{
		super(client, item, destination);
		completed = true;
	}

	@Override
	public String getRelativePath()
	{
		return com.aspose.email.internal.util.StringUtils.concat(new String[]{
			item.getCategory(), "/", item.getItemKey(), StringDecoder.decode(new byte[]{})});
	}
}
