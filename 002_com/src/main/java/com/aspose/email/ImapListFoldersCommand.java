/*
 * Configures a Gmail request: the constructor only assigns the request URI and HTTP method for the
 * client.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ImapListFoldersCommand extends GmailRequestBase {
    public ImapListFoldersCommand(IBaseGmailClient client, String gmailid) {
        super(client);
        requestUri = StringUtils.concat(new String[] {});
        httpMethod = StringDecoder.decode(new byte[] {});
    }
}
