/*
 * A client task that runs an ImapQuotaListCommand for the given folder, passing itself as the
 * command's context, and sets the parsed quota array as its result.
 */
package com.aspose.email;

class ImapQuotaListRequest extends ClientTask
{
    public ImapQuotaListRequest(IConnection stream, String folderName)
    {
        super(StringDecoder.decode(new byte[] {}), stream);
        this.folderName = folderName;

    }

    public ImapQuotaListRequest(EmailClient client, String folderName)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.folderName = folderName;

    }

    private final String folderName;

    @Override
    void execute()
    {
        ImapQuotaListCommand cmd = new ImapQuotaListCommand(this, folderName);
        cmd.run();
        setResult(cmd.getQuotas());
    }
}
