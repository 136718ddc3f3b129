/*
 * Sets the request URI and HTTP method on a Gmail request for the client; nothing is sent here.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ImapIdleCommand2 extends GmailRequestBase
{
    public ImapIdleCommand2(IBaseGmailClient client, String folderName)
    {
        super(client);
        requestUri = StringUtils.concat(new String[] {});
        httpMethod = StringDecoder.decode(new byte[] {});
    }
}
