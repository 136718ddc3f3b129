/*
 * Holds a folder name taken from any of three context kinds. When run, it issues one
 * ImapDeleteFolderCommand for that name and passes this task itself as the command's ImapContext.
 */
package com.aspose.email;

class ImapDeleteFolderTask extends ImapContextTask
{
    private final String folderName;
    
    public ImapDeleteFolderTask(IConnection connection, String name)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.folderName = name;
    }

    public ImapDeleteFolderTask(EmailClient client, String folderName)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.folderName = folderName;
    }

    public ImapDeleteFolderTask(ImapContext context, String folderName)
    {
        super(StringDecoder.decode(new byte[] {}), context);
        this.folderName = folderName;
    }

    @Override
    void run()
    {
        new ImapDeleteFolderCommand(this, folderName).run();
    }
}
