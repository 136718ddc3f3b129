/*
 * A Connection, created by SmtpSession when its mode is 0, that installs an SmtpPipelineWorker as
 * its cache and runs SmtpConnectAction from writeRecord to open, greet and authenticate.
 */
package com.aspose.email;

class SendQueueSession extends Connection {
    SendQueueSession(final ConnectionPool session, final AuthHandler[] handlers, final Logger listener, final int sendTimeout, final int receiveTimeout) {
        super(session, handlers, listener, sendTimeout, receiveTimeout);
        cache = new SmtpPipelineWorker(this);
    }

    @Override
    protected String getLogCategory() {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    public void writeRecord(final ImapContext command) {
        // A null command binds the connect action to this connection; otherwise the action shares
        // the given command's context.
        final SmtpConnectAction cmd = command == null ? new SmtpConnectAction(this) : new SmtpConnectAction(command);
        cmd.perform();
    }
}
