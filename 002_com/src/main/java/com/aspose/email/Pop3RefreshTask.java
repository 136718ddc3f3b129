/*
 * Client task that runs a MailboxResultTask within itself. The four constructors differ only in
 * where the client or parent task comes from, and the Connection overload also installs that
 * connection as the task's context.
 */
package com.aspose.email;

class Pop3RefreshTask extends ClientTask
{
    public Pop3RefreshTask(Connection session)
    {
        super(StringDecoder.decode(new byte[]{}), session.getSession().getClient());
        // Runs after the base constructor, so the context given here replaces whatever the
        // client-based setup chose.
        this.setContext(session);
    }

    public Pop3RefreshTask(IConnection services)
    {
        super(StringDecoder.decode(new byte[]{}), services);
    }

    public Pop3RefreshTask(EmailClient client)
    {
        super(StringDecoder.decode(new byte[]{}), client);
    }

    public Pop3RefreshTask(ClientTask baseTask)
    {
        super(StringDecoder.decode(new byte[]{}), baseTask);
    }

    @Override
    void execute()
    {
        new MailboxResultTask(this).run();
    }
}
