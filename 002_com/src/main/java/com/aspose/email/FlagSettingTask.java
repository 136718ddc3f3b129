/*
 * Defines an auto-starting ImapCommand whose readResponse reads nothing from the server and only
 * marks the command as sent.
 */
package com.aspose.email;

class FlagSettingTask extends ImapCommand
{
    public FlagSettingTask(ImapContext context)
    {
        super(StringDecoder.decode(new byte[]{}), context);

        autoStart = true;
    }

    @Override
    public void readResponse()
    {
        setSent(true);
    }
}
