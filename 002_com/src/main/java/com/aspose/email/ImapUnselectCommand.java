package com.aspose.email;

/**
 * The IMAP UNSELECT command (RFC 3691): leaves the selected folder as CLOSE does, but removes
 * no message flagged \Deleted.
 */
class ImapUnselectCommand extends ImapCommand {
    public ImapUnselectCommand(ImapContext imapContext) {
        super("UNSELECT", imapContext);
    }

    @Override
    public void waitForResponse() {
        super.waitForResponse();
        getFolder().setState(1);
        getFolder().setSelectedFolder((ImapFolderInfo)null);
    }
}
