/*
 * Splits the identifier with GoogleIdentity. The extra part becomes headerValue, and the id part,
 * passed through StringUtils.encode and two string replacements, becomes the request URI with a
 * fixed HTTP method.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ImapSelectFolderCommand2 extends GmailResponseRequest {
    ImapSelectFolderCommand2(IBaseGmailClient client, String id) {
        super(client);

        GoogleIdentity contactId = GoogleIdentity.parseIdentifier(id);

        headerValue = contactId.getExtraPart();
        requestUri = StringUtils.replace(StringUtils.replace(StringUtils.encode(contactId.getIdPart()), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        httpMethod = StringDecoder.decode(new byte[] {});
    }
}
