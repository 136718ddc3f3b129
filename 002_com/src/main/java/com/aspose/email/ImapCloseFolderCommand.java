package com.aspose.email;

class ImapCloseFolderCommand extends ImapCommand {
    public ImapCloseFolderCommand(ImapContext imapContext) {
        super(StringDecoder.decode(new byte[]{}), imapContext);
    }

    @Override
    public void waitForResponse() {
        super.waitForResponse();
        getSession().setState(1);
        getSession().setSelectedFolder((ImapFolderInfo)null);
    }
}
