/*
 * Fetches one folder's info by path and rejects a null or blank path. One error code is added to
 * ignoredErrorCodes at construction. The request path is the source reference alone, or the
 * reference joined with the item key. handleResponse builds a GraphFolderInfo from the JSON reply
 * together with a parent path.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.util.StringUtils;

import java.io.File;

/// <summary>
/// The typed folder source
/// </summary>
class FolderSource extends GraphRequest<GraphFolderInfo>
{

    private final GraphMessageData uri;


    public FolderSource(IGraphClient controller, String path)
    {
        super(controller);

        String accountAppFolder = path != null ? path : "";
        if("".equals(StringUtils.trim(accountAppFolder))) 
            throw new AsposeArgumentException(
                "Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

        uri = GraphMessageData.parse(path);
        ignoredErrorCodes.addItem(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public String getRelativePath()
    {
        String accountAppFolder = uri.getItemKey() != null ? uri.getItemKey():"";
        if(StringUtils.trim(accountAppFolder).length() == 0)
            return uri.getSourceRef();

        return StringUtils.concat(new String[] { uri.getSourceRef(), "/", uri.getItemKey() });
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
    protected void handleResponse(String text)
    {	    
        String path = uri.getSourceRef();
        // With no item key and a slash inside the source reference, the parent is taken via
        // java.io.File, so the reference a/b gives a. In every other case the reference is kept
        // whole.
        if ((uri.getItemKey() == null || "".equals(uri.getItemKey().trim())) 
        	&& path.indexOf("/") > 0)
            path = new File(path).getParent();
    	setResult(GraphFolderInfo.create(new JsonObject(text), uri, path));	    	
    }
}
