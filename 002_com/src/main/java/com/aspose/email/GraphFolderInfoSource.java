package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// The typed folder source
/// </summary>
class GraphFolderInfoSource extends GraphSource<GraphFolderInfo>
{

    private final GraphMessageData uri;
	private final String folderName;

	public GraphFolderInfoSource(GraphSourceController controller, String path, String folderName)
    {
        super(controller);

	    String accountAppFolder = path != null ? path : "";
	    if("".equals(StringUtils.trim(accountAppFolder))) 
	    	path = GraphKnownFolders.MailFolders;
		
        uri = GraphMessageData.parse(path);
	    this.folderName = folderName;
    }

    @Override
    public String getPath()
    {
    	String accountAppFolder = uri.getItemId() != null ? uri.getItemId() : "";
		
    	if(StringUtils.trim(accountAppFolder).length() == 0)
    		return uri.getFolderPath();
		
        return StringUtils.concat(new String[] { uri.getFolderPath(), "/", uri.getItemId(), StringDecoder.decode(new byte[]{}) });
    }

    @Override
    protected int getKind()
    {
        return 1;
    }

    @Override
    public int getLevel()
    {
		return uri != null && uri.getLevel() != 0 ? uri.getLevel() : super.getLevel();
	}

    @Override
    public String getLabel()
    {
		return uri != null && uri.getLevel() != 0 ? uri.getLabel() : super.getLabel();
	}

    @Override
    protected String toText()
    {
        GraphFolderInfo info = new GraphFolderInfo(new MapiPropertyCollection());
	    info.setDisplayName(folderName);
    	return info.toJson();
    }

    @Override
    protected void parse(String text)
    {
    	JsonObject props = new JsonObject(text);    	
    	setResult(GraphFolderInfo.fromJson(props, uri, uri.getFolderPath()));
    }
}
