/*
 * Sends a folder display name to a path, using GraphKnownFolders.MailFolders when the path is null
 * or blank, with mode 1. getBody builds a GraphFolderInfo from an empty property collection, sets
 * only its display name and serializes it to JSON. handleResponse builds a GraphFolderInfo from
 * the reply, using the parsed source reference as its path.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// The typed folder source
/// </summary>
class GraphFolderInfoSource extends GraphRequest<GraphFolderInfo>
{

    private final GraphMessageData uri;
	private final String folderName;

	public GraphFolderInfoSource(IGraphClient controller, String path, String folderName)
    {
        super(controller);

	    String accountAppFolder = path != null ? path : "";
	    if("".equals(StringUtils.trim(accountAppFolder))) 
	    	path = GraphKnownFolders.MailFolders;
		
        uri = GraphMessageData.parse(path);
	    this.folderName = folderName;
    }

    @Override
    public String getRelativePath()
    {
    	String accountAppFolder = uri.getItemKey() != null ? uri.getItemKey() : "";
		
    	// A blank item key makes the category alone the target. Otherwise the request path is
    	// category, slash, item key and a fixed suffix.
    	if(StringUtils.trim(accountAppFolder).length() == 0)
    		return uri.getCategory();
		
        return StringUtils.concat(new String[] { uri.getCategory(), "/", uri.getItemKey(), StringDecoder.decode(new byte[]{}) });
    }

    @Override
    protected int getMode()
    {
        return 1;
    }

    @Override
    public int getResourceType()
    {
		return uri != null && uri.getCount() != 0 ? uri.getCount() : super.getResourceType();
	}

    @Override
    public String getResourceId2()
    {
		return uri != null && uri.getCount() != 0 ? uri.getLabel() : super.getResourceId2();
	}

    @Override
    protected String getBody()
    {
        GraphFolderInfo info = new GraphFolderInfo(new MapiPropertyCollection());
	    info.setDisplayName(folderName);
    	return info.toJson();
    }

    @Override
    protected void handleResponse(String text)
    {
    	JsonObject props = new JsonObject(text);    	
    	setResult(GraphFolderInfo.create(props, uri, uri.getSourceRef()));
    }
}
