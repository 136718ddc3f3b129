/*
 * Reports whether a server extension is enabled. execute runs ImapExtensionCommand and swallows
 * any RuntimeException it throws. It then sets the result from the session's isExtensionEnabled
 * flag, so a failed check reports whatever that flag already held.
 */
package com.aspose.email;

class ExtensionCheckCommand extends ClientTask
{
    public ExtensionCheckCommand(IConnection connection)
    {
        super(StringDecoder.decode(
                new byte[]{}
        ), connection);
    }

    public ExtensionCheckCommand(EmailClient client)
    {
        super(StringDecoder.decode(
                new byte[]{}
        ), client);
    }

    @Override
    void execute()
    {
        try
        {
            new ImapExtensionCommand(this).run();
        }
        catch (RuntimeException ex)
        {
            // errors are ignored; the result is taken from the session state below
        }

        setResult(Boolean.valueOf(getSession().isExtensionEnabled()));
    }
}
