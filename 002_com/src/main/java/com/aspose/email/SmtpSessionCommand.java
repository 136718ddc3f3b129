/*
 * The base for SMTP commands; it narrows ImapContext's generic connection and client to
 * SendQueueSession and SmtpSession, and each constructor only passes the id and the connection,
 * client or parent context through.
 */
package com.aspose.email;

abstract class SmtpSessionCommand extends ImapContext {
    public SmtpSessionCommand(final String id, final Connection connection) {
        super(id, connection);
    }

    public SmtpSessionCommand(final String id, final IConnection connection) {
        super(id, connection);
    }

    public SmtpSessionCommand(final String id, final SendQueueSession connection) {
        super(id, connection);
    }

    public SmtpSessionCommand(final String id, final EmailClient client) {
        super(id, client);
    }

    public SmtpSessionCommand(final String id, final ImapContext context) {
        super(id, context);
    }

    /**
     * The cast throws ClassCastException when the underlying connection is not a SendQueueSession;
     * SmtpStaticConnection passes because it extends that class.
     */
    public SendQueueSession getConnection() {
        return (SendQueueSession) super.getBaseConnection();
    }

    public SmtpSession getClient() {
        return (SmtpSession) super.getBaseClient();
    }

    @Override
    public ConnectionPool getBaseClient() {
        return getClient();
    }

    @Override
    public Connection getBaseConnection() {
        return getConnection();
    }
}
