package com.aspose.email;

/// The FETCH commands that read a message's body or parts; the command builds its whole text.
abstract class ImapFetchCommand extends ImapCommand
{
    protected ImapFetchCommand(ImapContext context)
    {
        super(null, context);
    }
}
