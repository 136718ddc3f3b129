/*
 * Closes the selected folder as a client task that can be built from an ImapContext, a connection
 * or a client.
 */
package com.aspose.email;

class ImapCloseCommand extends ClientTask {
    public ImapCloseCommand(ImapContext folder, boolean expunge) {
        super(StringDecoder.decode(new byte[]{}), folder);
        this.expunge = expunge;
    }

    public ImapCloseCommand(IConnection context, boolean expunge) {
        super(StringDecoder.decode(new byte[]{}), context);
        this.expunge = expunge;
    }

    public ImapCloseCommand(EmailClient client, boolean expunge) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.expunge = expunge;
    }

    private boolean expunge;

    /**
     * When expunge is true an ImapCloseFolderCommand runs, otherwise an ImapUnselectCommand, and
     * either one gets this task as its context.
     */
    @Override
    void execute() {
        (expunge ? new ImapCloseFolderCommand(this) : new ImapUnselectCommand(this)).run();
    }
}
