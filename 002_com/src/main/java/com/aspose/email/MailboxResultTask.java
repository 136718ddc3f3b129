/*
 * CommandBase with a decoded command text and the default response handling.
 */
package com.aspose.email;

class MailboxResultTask extends CommandBase
{
    public MailboxResultTask(ImapContext imapContext)
    {
        super(StringDecoder.decode(new byte[]{}), imapContext);
    }
}
