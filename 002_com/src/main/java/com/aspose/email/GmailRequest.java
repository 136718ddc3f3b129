/*
 * Gmail request built from a client and a query: the query is formatted into requestUri and
 * httpMethod is fixed at construction.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class GmailRequest extends GmailRequestBase
{
    public GmailRequest(IBaseGmailClient client, String query)
    {
        super(client);
        this.requestUri = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { query });

        this.httpMethod = StringDecoder.decode(new byte[] {});
    }
}
