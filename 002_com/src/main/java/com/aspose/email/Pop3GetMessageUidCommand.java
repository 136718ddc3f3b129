/*
 * Returns the unique id of one POP3 message by number, read through nameOf on the session's
 * getSocket() object; UidlCommand runs first when that object is null, and the result is null if
 * it stays null.
 */
package com.aspose.email;

class Pop3GetMessageUidCommand extends ImapBaseCommand
{
    public Pop3GetMessageUidCommand(IConnection stream, int messageNumber)
    {
        super(StringDecoder.decode(new byte[] {}), stream);
        this.messageNumber = messageNumber;
    }

    public Pop3GetMessageUidCommand(EmailClient client, int messageNumber)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.messageNumber = messageNumber;
    }


    private final int messageNumber;

    @Override
    void execute()
    {
        Pop3SessionState p3s = getActiveConnection();
        if (p3s.getSocket() == null)
        {
            new UidlCommand(this).run();
        }

        setResult(p3s.getSocket() == null ? null : p3s.getSocket().nameOf(messageNumber));
    }
}
