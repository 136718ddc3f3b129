/*
 * ImapCommand tied to a context, with a fixed decoded command name and no state of its own.
 */
package com.aspose.email;

class ImapDefaultCommand extends ImapCommand
{
    public ImapDefaultCommand(ImapContext context)
    {
        super(StringDecoder.decode(new byte[] {}), context);
    }
}
