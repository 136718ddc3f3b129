/*
 * Once the base wait for the server's reply returns, the context's folder state is set to 1 and
 * its selected folder is cleared.
 */
package com.aspose.email;

class ImapCloseFolderCommand extends ImapCommand {
    public ImapCloseFolderCommand(ImapContext imapContext) {
        super(StringDecoder.decode(new byte[]{}), imapContext);
    }

    @Override
    public void waitForResponse() {
        super.waitForResponse();
        getFolder().setState(1);
        getFolder().setSelectedFolder((ImapFolderInfo)null);
    }
}
