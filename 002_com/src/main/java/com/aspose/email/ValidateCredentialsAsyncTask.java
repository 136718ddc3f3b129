package com.aspose.email;

/**
 * Session command that validates the credentials of the connection.
 */
class ValidateCredentialsAsyncTask extends SmtpSessionCommand
{

    public ValidateCredentialsAsyncTask(IConnection connection)
    {
        super(ByteStringDecoder.decode(new byte[] {}), connection);
    }

    public ValidateCredentialsAsyncTask(EmailClient client)
    {
        super(ByteStringDecoder.decode(new byte[] {}), client);
    }

    @Override
    void run()
    {
        boolean result = false;

        try
        {
            new NoopAsyncTask(this).run();
        }
        catch (RuntimeException ex)
        {
            // A failure shows in the connection state checked below.
        }

        if (getConnection().isConnected())
        {
            result = true;
        }

        setResult(result);
    }
}
