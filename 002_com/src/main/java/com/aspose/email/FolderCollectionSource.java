/*
 * Lists folders under a path, using GraphKnownFolders.MailFolders when the path is null or blank.
 * getRelativePath derives the request path from the parsed source reference and item key.
 * handleResponse passes the JSON reply, the parsed data and that same path to
 * GraphFolderInfoCollection.create.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// The typed folder collection source
/// </summary>
class FolderCollectionSource extends GraphRequest<GraphFolderInfoCollection>
{
    private final GraphMessageData uri;

    public FolderCollectionSource(IGraphClient controller, String path)
    {
        super(controller);

        String accountAppFolder = path != null ? path : "";
        if("".equals(StringUtils.trim(accountAppFolder))) 
        	path = GraphKnownFolders.MailFolders;

        uri = GraphMessageData.parse(path);
    }

    @Override
    public String getRelativePath()
    {
        String accountAppFolder = uri.getItemKey() != null ? uri.getItemKey() : "";
        if(StringUtils.trim(accountAppFolder).length() == 0)
        {
            String folder = uri.getSourceRef();
            // Without an item key, the suffix is added only when the source reference holds a
            // slash after its first character. A single name with no slash is sent as it is, and a
            // null reference is returned as null.
            if (folder != null && folder.indexOf("/") > 0)
                return folder + StringDecoder.decode(new byte[]{});
            return folder;
        }

        return StringUtils.concat(new String[] { uri.getSourceRef(), "/", uri.getItemKey(), StringDecoder.decode(new byte[]{}) });
    }

    @Override
    public int getResourceType() 
    {
    	return uri !=null && uri.getCount() != 0 ? uri.getCount() : super.getResourceType();
    }

    @Override
    public String getResourceId2()
    {
		return uri != null && uri.getCount() != 0 ? uri.getLabel() : super.getResourceId2();
	}


    @Override
    protected void handleResponse(String text)
    {
    	String path = getRelativePath();
    	setResult(GraphFolderInfoCollection.create(new JsonObject(text), uri, path));
	}
}
