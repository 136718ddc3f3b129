package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ImapListFoldersCommand extends GmailRequestBase {
    public ImapListFoldersCommand(IBaseGmailClient client, String gmailid) {
        super(client);
        requestPath = StringUtils.concat(new String[] {});
        requestMethod = StringDecoder.decode(new byte[] {});
    }
}
