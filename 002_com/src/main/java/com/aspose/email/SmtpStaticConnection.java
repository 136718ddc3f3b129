/*
 * A SendQueueSession, used when SmtpSession's mode is not 0, whose writeRecord does nothing, so no
 * connect action runs through it.
 */
package com.aspose.email;

class SmtpStaticConnection extends SendQueueSession {
    SmtpStaticConnection(final ConnectionPool session, final AuthHandler[] handlers, final Logger listener, final int sendTimeout, final int receiveTimeout) {
        super(session, handlers, listener, sendTimeout, receiveTimeout);
        cache = new SmtpPipelineWorker(this);
    }

    @Override
    public void writeRecord(final ImapContext command) {

    }
}
