/*
 * Runs a single ImapDefaultCommand with this task as its context, built from either an open
 * connection or an email client.
 */
package com.aspose.email;

class ConnectionCommand extends ClientTask {

    public ConnectionCommand(IConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    public ConnectionCommand(EmailClient client)
    {
        super(StringDecoder.decode(new byte[]{}), client);
    }

    @Override
    void process() {
        new ImapDefaultCommand(this).run();
    }

}
