package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class GmailRequest extends GmailRequestBase
{
    public GmailRequest(IBaseGmailClient client, String query)
    {
        super(client);
        this.requestPath = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { query });

        this.requestMethod = StringDecoder.decode(new byte[] {});
    }
}
