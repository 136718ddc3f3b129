/*
 * A client task that runs an ImapQuotaRootCommand for the given folder, passing itself as the
 * command's context, and sets the resulting ImapQuotaRoot array as its result.
 */
package com.aspose.email;

class ImapQuotaRootRequest extends ClientTask
{
    public ImapQuotaRootRequest(IConnection stream, String folderName)
    {
        super(StringDecoder.decode(new byte[] {}), stream);
        this.folderName = folderName;
    }

    public ImapQuotaRootRequest(EmailClient client, String folderName)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.folderName = folderName;
    }

    private final String folderName;

    @Override
    void execute()
    {
        ImapQuotaRootCommand cmd = new ImapQuotaRootCommand(this, folderName);
        cmd.run();
        setResult(cmd.getQuotaRoots());
    }

}
