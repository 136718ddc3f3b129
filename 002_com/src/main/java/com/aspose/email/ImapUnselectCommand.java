package com.aspose.email;

/**
 * Leaves the selected folder without expunging its deleted messages (UNSELECT),
 * where {@link ImapCloseFolderCommand} expunges them (CLOSE).
 */
class ImapUnselectCommand extends ImapCommand {
    public ImapUnselectCommand(ImapContext imapContext) {
        super(StringDecoder.decode(new byte[]{}), imapContext);
    }

    @Override
    public void waitForResponse() {
        super.waitForResponse();
        getFolder().setState(1);
        getFolder().setSelectedFolder((ImapFolderInfo)null);
    }
}
