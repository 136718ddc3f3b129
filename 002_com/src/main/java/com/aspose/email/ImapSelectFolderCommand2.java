package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ImapSelectFolderCommand2 extends GmailResponseRequest {
    ImapSelectFolderCommand2(IBaseGmailClient client, String id) {
        super(client);

        GoogleIdentity contactId = GoogleIdentity.parseIdentifier(id);

        extraPart = contactId.getExtraPart();
        requestPath = StringUtils.replace(StringUtils.replace(StringUtils.encode(contactId.getIdPart()), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        requestMethod = StringDecoder.decode(new byte[] {});
    }
}
