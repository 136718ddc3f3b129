/*
 * Opens a named IMAP folder and records how many messages it holds. Each constructor rejects a
 * null or empty folder name. Each one also reads the client's auto-commit setting once, when the
 * command is built. executeCore may first run an ImapQueryCommand on a folder that is already
 * selected. It then opens the target with either EmptyBodyPart or FolderListCommand and runs a
 * FetchCommand over it. The number of fetched items is stored as the current folder's message
 * count, and that folder becomes the result.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class FolderFetchCommand extends ImapClientOperation
{
    private final String folderName;

    private final Boolean expandFlag;

    private final boolean autoCommit;

    public FolderFetchCommand(IConnection connection, String folderName, Boolean expandFlag)
    {
        super(zblv.a(new byte[]{}), connection);
        if (StringUtils.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(zblv.a(new byte[]{}));

        this.folderName = folderName;
        this.expandFlag = expandFlag;
        // Captured at construction, so a later change to the client's auto-commit setting does not
        // affect this command.
        this.autoCommit = ((ImapClient) getContext().getConnection().getClient()).getAutoCommit();
    }

    public FolderFetchCommand(ImapConnection source, String folderName, Boolean expandFlag)
    {
        super(zblv.a(new byte[]{}), source.getConnection().getClient());
        if (StringUtils.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(zblv.a(new byte[]{}));

        // Attached before the auto-commit lookup below, which reaches the client through the
        // context's connection.
        attachConnection(source);
        this.folderName = folderName;
        this.expandFlag = expandFlag;
        this.autoCommit = ((ImapClient) getContext().getConnection().getClient()).getAutoCommit();
    }

    public FolderFetchCommand(EmailClient client, String folderName, Boolean expandFlag)
    {
        super(zblv.a(new byte[]{}), client);
        if (StringUtils.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(zblv.a(new byte[]{}));

        this.folderName = folderName;
        this.expandFlag = expandFlag;
        this.autoCommit = ((ImapClient) getContext().getConnection().getClient()).getAutoCommit();
    }

    public FolderFetchCommand(ImapContext context, String folderName, Boolean expandFlag)
    {
        super(zblv.a(new byte[]{}), context);
        if (StringUtils.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(zblv.a(new byte[]{}));

        this.folderName = folderName;
        this.expandFlag = expandFlag;
        this.autoCommit = ((ImapClient) getContext().getConnection().getClient()).getAutoCommit();
    }

    public FolderFetchCommand(ImapContext context, String folderName)
    {
        this(context, folderName, null);
    }

    @Override
    void executeCore()
    {
        // With auto-commit on and a folder already open, an ImapQueryCommand runs on that folder
        // first; an ImapException from it is swallowed, so opening the new folder still goes
        // ahead.
        if (autoCommit && getContext().hasSelectedFolder())
        {
            ImapQueryCommand command = new ImapQueryCommand(this);
            try
            {
                command.execute();
            }
            catch (ImapException ex)
            {
            }
        }

        // A null expand flag defers to the context default; e.g. null with isExpandByDefault()
        // true takes the EmptyBodyPart path, and an explicit false always takes FolderListCommand.
        if (expandFlag == null
                ? getContext().isExpandByDefault()
                : expandFlag)
        {
            new EmptyBodyPart(this, folderName).run();
        }
        else
        {
            new FolderListCommand(this, folderName).run();
        }

        FetchCommand fetchCommand = new FetchCommand(this, new FetchItem[] { new FetchItem(zblv.a(new byte[]{})) });
        fetchCommand.run();

        // The count is the number of items the fetch returned, and it overwrites any count set
        // while the folder was being opened.
        getContext().getCurrentFolder().setMessageCount(fetchCommand.getItems().size());
        setResult(getContext().getCurrentFolder());
    }
}
