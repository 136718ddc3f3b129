/*
 * Runs a Pop3RefreshTask and reports whether the session is still connected. A RuntimeException
 * from the refresh is swallowed, so the result reflects the connection state afterwards rather
 * than surfacing the error.
 */
package com.aspose.email;

class Pop3CapabilityTask extends ClientTask
{
    public Pop3CapabilityTask(IConnection services)
    {
        super(StringDecoder.decode(new byte[]{}), services);
    }

    public Pop3CapabilityTask(EmailClient client)
    {
        super(StringDecoder.decode(new byte[]{}), client);
    }

    @Override
    void execute()
    {
        try
        {
            new Pop3RefreshTask(this).run();
        }
        catch (RuntimeException ex)
        {
        }
        this.setResult(Boolean.valueOf(this.getSession().isConnected()));
    }
}
