package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// The typed folder collection source
/// </summary>
class FolderCollectionSource extends GraphSource<GraphFolderInfoCollection>
{
    private final GraphMessageData uri;

    public FolderCollectionSource(GraphSourceController controller, String path)
    {
        super(controller);

        String accountAppFolder = path != null ? path : "";
        if("".equals(StringUtils.trim(accountAppFolder))) 
        	path = GraphKnownFolders.MailFolders;

        uri = GraphMessageData.parse(path);
    }

    @Override
    public String getPath()
    {
        String accountAppFolder = uri.getItemId() != null ? uri.getItemId() : "";
        if(StringUtils.trim(accountAppFolder).length() == 0)
        {
            String folder = uri.getFolderPath();
            if (folder != null && folder.indexOf("/") > 0)
                return folder + StringDecoder.decode(new byte[]{});
            return folder;
        }

        return StringUtils.concat(new String[] { uri.getFolderPath(), "/", uri.getItemId(), StringDecoder.decode(new byte[]{}) });
    }

    @Override
    public int getLevel() 
    {
    	return uri !=null && uri.getLevel() != 0 ? uri.getLevel() : super.getLevel();
    }

    @Override
    public String getLabel()
    {
		return uri != null && uri.getLevel() != 0 ? uri.getLabel() : super.getLabel();
	}


    @Override
    protected void parse(String text)
    {
    	String path = getPath();
    	setResult(GraphFolderInfoCollection.fromJson(new JsonObject(text), uri, path));
	}
}
