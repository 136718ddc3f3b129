/*
 * Reports the POP3 mailbox message count and total size as a Pop3MailboxInfo, taken from a
 * Pop3StatusCommand. When retrieveUids is set, a UidlCommand runs first on the same connection.
 */
package com.aspose.email;

class Pop3StatCommand extends ImapBaseCommand
{
    private final boolean retrieveUids;

    public Pop3StatCommand(IConnection stream, boolean retrieveUids)
    {
        super(StringDecoder.decode(new byte[] {}), stream);
        this.retrieveUids = retrieveUids;
    }

    public Pop3StatCommand(EmailClient client, boolean retrieveUids)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.retrieveUids = retrieveUids;
    }

    public Pop3StatCommand(ImapBaseCommand parent, boolean retrieveUids)
    {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.retrieveUids = retrieveUids;
    }

    @Override
    void execute()
    {
        if (retrieveUids)
        {
            new UidlCommand(this).run();
        }
        Pop3StatusCommand p3s = new Pop3StatusCommand(this);
        p3s.run();

        // The message count is cast to int for Pop3MailboxInfo, while the total size is passed as
        // returned.
        setResult(new Pop3MailboxInfo((int)p3s.getMessageCount(), p3s.getTotalSize()));
    }

}
