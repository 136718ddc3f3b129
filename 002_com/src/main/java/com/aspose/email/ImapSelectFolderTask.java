/*
 * Wraps folder selection in a client task: execute runs an ImapSelectFolderCommand with this task
 * as its context and the stored name.
 */
package com.aspose.email;

class ImapSelectFolderTask extends ClientTask {
    /**
     * Kept as given, because encoding happens in the command.
     */
    private final String folderName;

    public ImapSelectFolderTask(IConnection connection, String folderName) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
    }

    public ImapSelectFolderTask(EmailClient client, String folderName) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
    }

    @Override
    void execute() {
        new ImapSelectFolderCommand(this, folderName).run();
    }
}
