/*
 * Copies a folder into another parent folder and returns the copy's folder info. Both ids are
 * parsed into GraphMessageData: the source's category and key form the relative path and may
 * choose the resource, and the destination's key is the only value in the JSON body. The reply
 * JSON is then turned into the result, built with the source's data and category.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.json.JsonObject;

class CopyFolderRequest extends GraphRequest<GraphFolderInfo> {

    final GraphMessageData item;
    final GraphMessageData destination;
    public CopyFolderRequest(GraphClientImpl client, String destinationParentId
        , String sourceFolderId) {
        super(client);
        this.item = GraphMessageData.parse(sourceFolderId);
        this.destination = GraphMessageData.parse(destinationParentId);
    }

    @Override
    public String getRelativePath() {
        return StringUtils.concatAll(new String[]{item.getCategory()
            , "/", item.getItemKey()
            , StringDecoder.decode(new byte[]{})});
    }

    /**
     * Mode 1 replaces the base default of 0, so this request is sent with a different HTTP method.
     */
    @Override
    protected int getMode() {
        return 1;
    }

    /**
     * When the parsed source carries a non-zero count, that count becomes the resource type and
     * its label the resource id, so the URL targets that resource instead of the client's; both
     * overrides test the same condition.
     */
    @Override
    public int getResourceType() {
        return (item != null && item.getCount() != 0)? item.getCount() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (item != null && item.getCount() != 0)? item.getLabel() : super.getResourceId2();
    }

    @Override
    protected String getBody() {
        JsonObject obj = new JsonObject();
        // add the target folder id
        obj.put(StringDecoder.decode(new byte[]{}), (Object)(destination.getItemKey()));
        return obj.toString();
    }

    @Override
    protected void handleResponse(String str) {
        this.setResult(GraphFolderInfo.create(new JsonObject(str), item, item.getCategory()));
    }

}
