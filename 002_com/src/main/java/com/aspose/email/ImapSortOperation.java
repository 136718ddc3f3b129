/*
 * Client task that runs one ImapSortCommand with the given conditions, passing itself as the
 * command's context. Once the command has run, the command's result list becomes the task's
 * result. Null conditions become defaults.
 */
package com.aspose.email;

class ImapSortOperation extends ClientTask
{

    private final SortConditions conditions;

    public ImapSortOperation(IConnection connection, SortConditions conditions)
    {
        super(ByteStringDecoder.decode(new byte[] {}), connection);
        this.conditions = conditions != null ? conditions : new SortConditions();
    }

    public ImapSortOperation(EmailClient client, SortConditions conditions)
    {
        super(ByteStringDecoder.decode(new byte[] {}), client);
        this.conditions = conditions != null ? conditions : new SortConditions();
    }

    @Override
    void run()
    {
        ImapSortCommand command = new ImapSortCommand(this, conditions);
        command.run();
        setResult(command.getThreadResults());
    }

}
