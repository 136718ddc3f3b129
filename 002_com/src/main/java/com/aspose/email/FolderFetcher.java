/*
 * A client task that reads one folder. Each constructor binds the task to a connection, client or
 * IMAP context together with the folder name. execute runs a FolderParser over this task and
 * stores the parser's result through setResult.
 */
package com.aspose.email;

class FolderFetcher extends ClientTask
{
    private final String folderName;

    public FolderFetcher(IConnection connection, String folderName)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
    }

    public FolderFetcher(EmailClient client, String folderName)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
    }

    public FolderFetcher(ImapContext context, String folderName)
    {
        super(StringDecoder.decode(new byte[]{}), context);
        this.folderName = folderName;
    }

    @Override
    void execute()
    {
        FolderParser parser = new FolderParser(this, folderName);
        parser.run();
        setResult(parser.getResult());
    }
}
