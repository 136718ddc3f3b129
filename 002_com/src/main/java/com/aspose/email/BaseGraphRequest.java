/*
 * Holds the shared state and URL building for one request made through a client; subclasses
 * override the operation kind, relative path, mode, query string, body and response handler to
 * shape it. buildUrl joins four parts in order: the path, a prefix picked by operation kind, a
 * resource segment picked by the client's resource type and id, and the subclass's relative path.
 * The timeout comes from the client unless a non-zero override is set, and GraphRequest reads
 * every hook here when it sends.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

abstract class BaseGraphRequest {

    public IGraphClient getClient() {
        return client2;
    }
    /**
     * Client given at construction; buildUrl, getTimeout and the resource getters all read it, and
     * buildUrl returns null while it is null.
     */
    IGraphClient client2;
    /**
     * GraphRequest sets this back to null at the start of every send attempt.
     */
    String lastError;
    protected BaseGraphRequest(IGraphClient client) {
        client2 = client;
    }
    final static String client = StringDecoder.decode(new byte[]{});
    final static String baseText = StringDecoder.decode(new byte[]{});
    final static String extraText = StringDecoder.decode(new byte[]{});
    String path = StringDecoder.decode(new byte[]{});
    public String getPath() {
        return path;
    }

    String extraHeader;
    public String getExtraHeader() {
        return extraHeader;
    }

    /** 
     Sets extra http header.
    
     @param value Http header string.
    */
    public void setExtraHeader(String value) {
        this.extraHeader = value;
    }

    /**
     * Zero means no override, so getTimeout asks the client; any other value is used as is.
     */
    int timeoutOverride;
    int defaultMode = 0;
    List<Integer> successCodes = new List<Integer>(Array.toGenericList(Array.boxing(new int[]{204})));
    /**
     * Error codes found in a reply's JSON error object that are listed here are not turned into
     * exceptions by GraphRequest.parseServerError.
     */
    List<String> ignoredErrorCodes = new List<String>();

    public int getResourceType() {
        return getClient().getResource();
    }

    public String getResourceId2() {
        return getClient().getResourceId();
    }

    public int getOperationKind() {
        return 0;
    }

    public String getRelativePath() {
        return null;
    }

    /**
     * The URL text is the path, then the operation prefix, then the resource segment, then the
     * relative path.
     */
    public String buildUrl() {
        if (client2 == null)
        {
            return null;
        }
        
        TextBuilder b = new TextBuilder(getPath());
        String prefix;
        // Operation kind 1 picks one prefix, and every other kind, including the default 0, picks
        // the other.
        switch (getOperationKind())
        {
        case 1:
            prefix = StringDecoder.decode(new byte[]{});
            break;
        default:
            prefix = StringDecoder.decode(new byte[]{});
            break;
        }
    
        b.append(prefix);
        String key;
        // Resource type 0 adds no segment, types 1 and 2 each add their own text followed by the
        // resource id, and any other value throws before the relative path is added.
        switch (getResourceType())
        {
        case 0:
            key = "";
            break;
        case 1:
            key = StringUtils.concatAll(new String[]{StringDecoder.decode(new byte[]{}), getResourceId2()});
            break;
        case 2:
            key = StringUtils.concatAll(new String[]{StringDecoder.decode(new byte[]{}), getResourceId2()});
            break;
        default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", getResourceType());
        }
    
        b.append(key);
        // Append remaining path, separated by a slash
        String subPath = getRelativePath();
        // A null relative path counts as empty for the slash check; for example "mailFolders" gets
        // a slash placed before it, while "/mailFolders" or a blank path does not.
        String checkedPath = (subPath == null? "" : subPath);
        if (!("".equals(StringUtils.trim(checkedPath))) && !StringUtils.startsWith(checkedPath, "/"))
        {
            b.append("/");
        }
    
        b.append(subPath);
        return b.toString();
    }

    /**
     * GraphRequest uses this one value for both the connect and the read timeout.
     */
    public int getTimeout() {
        return timeoutOverride == 0? client2.getTimeout() : timeoutOverride;
    }

    /**
     * GraphRequest turns this number into the HTTP method name, so subclasses override it to
     * change the verb; the default is 0.
     */
    protected int getMode() {
        return defaultMode;
    }

    protected String getQueryString() {
        return "";
    }

    protected String getBody() {
        return StringUtils.EMPTY;
    }

    /**
     * Called with the full reply text only after a send found no error; subclasses parse it here
     * and set their result.
     */
    protected void handleResponse(String content) {
        //nothing to do
    }

}
