/*
 * Defines an ImapCommand that is bound to the given context and whose command text is a fixed
 * decoded string.
 */
package com.aspose.email;

class BasicImapCommand extends ImapCommand
{
    public BasicImapCommand(ImapContext context)
    {
        super(StringDecoder.decode(new byte[]{}), context);
    }
}
