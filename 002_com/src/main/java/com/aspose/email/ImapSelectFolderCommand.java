/*
 * Builds a folder selection command whose argument text is formatted from the folder name after
 * ImapQuoteHelper.encodeMailboxName encodes it.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ImapSelectFolderCommand extends ImapCommand {
    public ImapSelectFolderCommand(ImapContext imapContext, String folderName) {
        super(StringDecoder.decode(new byte[]{}), imapContext, StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ImapQuoteHelper.encodeMailboxName(folderName)}));
    }
}
