/*
 * When executed, runs a SyncRunner with this command as its context; it can be built from a
 * connection or a client.
 */
package com.aspose.email;

class SyncCommand extends ImapBaseCommand {
    public SyncCommand(IConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    public SyncCommand(EmailClient client) {
        super(StringDecoder.decode(new byte[]{}), client);
    }

    @Override
    void execute() {
        new SyncRunner(this).run();
    }
}
