/*
 * Works through an IMAP folder under a new parent name. run first lists the folder's subfolders.
 * It then runs a folder command on the destination name, falling back to a delete command if that
 * throws. Next it repeats itself for each subfolder under the destination and passes every message
 * unique id of the source folder to a MessageQuery aimed at the destination. Finally it runs a
 * folder-delete task on the source. Every nested task is constructed with this task as its parent.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;

class FolderSync extends ImapTask {
    private final String parentFolder;
    private final String folderName;

    public FolderSync(IConnection connection, String parentFolderName, String className) {
        super(ByteStringDecoder.decode(new byte[]{}), connection);

        parentFolder = parentFolderName;
        folderName = className;
    }

    public FolderSync(EmailClient parent, String parentFolderName, String className) {
        super(ByteStringDecoder.decode(new byte[]{}), parent);

        parentFolder = parentFolderName;
        folderName = className;
    }

    public FolderSync(ImapContext context, String parentFolderName, String className) {
        super(ByteStringDecoder.decode(new byte[]{}), context);

        parentFolder = parentFolderName;
        folderName = className;
    }

    @Override
    void run() {
        ImapFolderListTask folderListTask = new ImapFolderListTask(this, null, folderName, false, 0, 0);
        folderListTask.execute();

        ImapFolderInfoCollection dir = (ImapFolderInfoCollection) folderListTask.getResult();

        // The hierarchy delimiter comes from the request state, which must be an
        // ImapConnectionPool or the cast throws.
        String delimiter = ((ImapConnectionPool) getRequestState()).getDelimiter();
        String[] parts = StringUtils.split(folderName, new String[]{ delimiter }, 1);
        String shortName = parts[parts.length - 1];
        // The destination is the last split piece on its own when parentFolder is null or empty.
        // Otherwise it is parent, delimiter and piece joined, so "X", "/" and "B" give "X/B".
        String destFolderName = (StringUtils.isEmpty(parentFolder)) ? (shortName) :
                (StringUtils.join(new String[]{ parentFolder, delimiter, shortName }));

        try {
            FolderFetchCommand folderCommand = new FolderFetchCommand(this, destFolderName);
            folderCommand.execute();
        } catch (RuntimeException e) {
            FolderDelete folderDelete = new FolderDelete(this, destFolderName);
            folderDelete.execute();
        }

        // copy subfolders
        if (dir != null) {
            for (ImapFolderInfo folder : dir) {
                // Each child is handled with destFolderName as its parent, so the destination
                // names grow one level deeper with each nested call.
                FolderSync task = new FolderSync(this, destFolderName, folder.getName());
                task.execute();
            }
        }

        // copy messages
        FolderFetchCommand folderCommand = new FolderFetchCommand(this, folderName);
        folderCommand.execute();

        ImapMessageQueryTask task = new ImapMessageQueryTask(this, folderName, 0L, false, null, true);
        task.execute();

        ImapMessageInfoCollection messages = (ImapMessageInfoCollection) task.getResult();
        // An empty source folder skips MessageQuery, so it is never given an empty id list.
        if (messages.size() > 0) {
            List<String> list = new List<String>();
            for (ImapMessageInfo message : messages) {
                list.addItem(message.getUniqueId());
            }

            MessageQuery messageQuery = new MessageQuery(this, destFolderName, list, true, true);
            messageQuery.execute();
        }

        ImapDeleteFolderTask task1 = new ImapDeleteFolderTask(this, folderName);
        // Deleting the source folder is the last step, after its subfolders and messages have been
        // handled.
        task1.run();
    }
}
