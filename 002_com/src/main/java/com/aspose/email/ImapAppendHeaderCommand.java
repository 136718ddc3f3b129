package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.net.WebHeaderCollection;

class ImapAppendHeaderCommand extends GmailResponseRequest {
    private String headerValue = null;

    /**
     * ImapAppendHeaderCommand constructor
     * @param id identifier with an appended header value
     */
    ImapAppendHeaderCommand(IBaseGmailClient client, String id) {
        super(client);

        GoogleIdentity contactId = GoogleIdentity.parseIdentifier(id);

        requestUri = contactId.getIdPart();
        headerValue = contactId.getExtraPart();
        httpMethod = StringDecoder.decode(new byte[] {});
    }

    /**
     * Adds the header value to the headers collection when it is not blank.
     */
    @Override
    protected void addRequestHeaders(WebHeaderCollection headers)
    {
        super.addRequestHeaders(headers);
        if (!"".equals(StringUtils.trim(headerValue != null ? headerValue : String.valueOf(java.lang.String.valueOf(""))))) {
            headers.add(StringDecoder.decode(new byte[] {}), headerValue); 
        }
    }

}
