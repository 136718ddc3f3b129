/*
 * Restores folders and messages from a PersonalStorage onto the IMAP session of this task. process
 * chooses the source folders and hands each to restoreFolder. Source folders come either from the
 * settings' folder list, found by walking the storage tree along each name's delimiter-split path,
 * or from all root subfolders except one fixed display name. restoreFolder makes sure the server
 * folder is there, can drop server subfolders and messages absent from the source, recurses, and
 * appends new messages in batches. Every server call goes through runWithRetry, and at the end the
 * folder that was current at the start is fetched again and the storage is disposed if requested.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class ImapRestoreTask extends ClientTask {
    private PersonalStorage storage;
    private final boolean disposeStorage;
    private final ImapRestoreSettings settings;
    private String serverDelimiter;

    /**
     * Rejects a null storage. A null settings object is replaced by a default ImapRestoreSettings,
     * so later code reads settings without null checks.
     */
    public ImapRestoreTask(EmailClient client, PersonalStorage storage, boolean dispose,
                           ImapRestoreSettings settings) {
        super(StringDecoder.decode(new byte[]{}), client);

        if (storage == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.storage = storage;
        this.disposeStorage = dispose;

        if (settings == null) {
            settings = new ImapRestoreSettings();
        }

        this.settings = settings;
    }

    /**
     * Same checks and defaults as the client-based constructor, but the task runs over an existing
     * connection.
     */
    public ImapRestoreTask(IConnection connection, PersonalStorage storage, boolean dispose,
                           ImapRestoreSettings settings) {
        super(StringDecoder.decode(new byte[]{}), connection);

        if (storage == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.storage = storage;
        this.disposeStorage = dispose;

        if (settings == null) {
            settings = new ImapRestoreSettings();
        }

        this.settings = settings;
    }

    @Override
    void process() {
        // storage is set to null after a successful dispose, so calling process again on a task
        // that disposed its storage fails here.
        if (storage == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Cached because restoreFolder joins and compares folder paths with this delimiter for
        // every folder and subfolder.
        serverDelimiter = this.getSession().getDelimiter();

        // Remembers the folder current before the restore, so the finally block can fetch it again
        // once the restore is over.
        final ImapFolderInfo[] root = new ImapFolderInfo[1];
        root[0] = this.getSession().getCurrentFolder();

        try {
            if (settings.getFolders() != null) {
                for (ImapFolderInfo folderInfo : settings.getFolders()) {
                    // For example, a name "Inbox/Work" with delimiter "/" splits into ["Inbox",
                    // "Work"], and the cursor moves root → Inbox → Work; a missing step leaves
                    // cursor null and the folder is skipped.
                    String[] folderNames = TextSearcher.splitPath(folderInfo.getName(), serverDelimiter);
                    FolderInfo cursor = storage.getRootFolder();
                    for (int i = 0; i < folderNames.length; i++) {
                        cursor = cursor.getSubFolder(folderNames[i]);
                        if (cursor == null) {
                            break;
                        }
                    }

                    if (cursor != null) {
                        // The configured name is passed on, so the server folder keeps the full
                        // path from the settings rather than only the display name.
                        restoreFolder(cursor, folderInfo.getName());
                    }
                }
            } else {
                for (FolderInfo info : storage.getRootFolder().getSubFolders()) {
                    if (!StringUtils.compareEquals(info.getDisplayName(), StringDecoder.decode(new byte[]{}), (short) 3)) {
                        // A null name makes restoreFolder fall back to the folder's display name.
                        restoreFolder(info, null);
                    }
                }
            }
        } finally {
            // Runs in finally, so the starting folder is fetched again and the storage disposed
            // even when a restore step throws.
            if (root[0] != null) {
                runWithRetry(new VoidCallback() {
                    @Override
                    public void execute() {
                        new FolderFetchCommand(ImapRestoreTask.this, root[0].getName()).run();
                    }
                });
            }

            // A RuntimeException from dispose is ignored, so it cannot replace an exception thrown
            // by the restore; storage becomes null only when dispose returns normally.
            if (storage != null && disposeStorage) {
                try {
                    storage.dispose();
                    storage = null;
                } catch (RuntimeException ex) {
                }
            }
        }
    }

    //ONLY_FOR_INTERNAL_USE
    private void restoreFolder(FolderInfo folderInfo, String folderName) {
        final ImapRestoreTask task = ImapRestoreTask.this;
        // A null or whitespace-only name, e.g. "  ", trims to "" and is replaced by the source
        // folder's display name.
        if (folderName == null)
            folderName = "";

        if ("".equals(StringUtils.trim(folderName))) {
            folderName = folderInfo.getDisplayName();
        }

        final String finalFolderName = folderName;
        // One-element arrays let the anonymous callbacks reach these objects; the same
        // FolderFetcher is run again below, so its result reflects the second run.
        final FolderFetcher[] fetch = new FolderFetcher[1];
        fetch[0] = new FolderFetcher(task, folderName);
        runWithRetry(new VoidCallback() {
            @Override
            public void execute() {
                fetch[0].run();
            }
        });

        ImapFolderInfo folder = (ImapFolderInfo) fetch[0].getResult();
        // A null fetch result means no server folder was found; FolderDelete is run with the name
        // and the fetch repeated, and its new result is used.
        if (folder == null) {
            runWithRetry(new VoidCallback() {
                @Override
                public void execute() {
                    new FolderDelete(task, finalFolderName).run();
                }
            });

            runWithRetry(new VoidCallback() {
                @Override
                public void execute() {
                    fetch[0].run();
                }
            });

            folder = (ImapFolderInfo) fetch[0].getResult();
        }

        // The callback sees the source folder before any of its subfolders or messages are
        // handled.
        settings.invokeBeforeItemCallback(folderInfo);

        final ImapFolderInfo[] info = new ImapFolderInfo[1];
        info[0] = folder;
        Iterable<FolderInfo> subFolders = folderInfo.getSubFolders();
        // Each server folder listed under this name is checked against every source subfolder; one
        // whose name matches none of the joined names (server folder name, delimiter, subfolder
        // display name) is deleted on the server.
        if (settings.getRemoveNonexistentFolders()) {
            final String finalFolderName1 = folderName;
            final ImapFolderListTask[] folderList = new ImapFolderListTask[1];
            folderList[0] = new ImapFolderListTask(task, null, finalFolderName1, false, 0, 0);
            runWithRetry(new VoidCallback() {
                @Override
                public void execute() {
                    folderList[0].run();
                }
            });
            for (ImapFolderInfo currentFolder : (ImapFolderInfoCollection) folderList[0].getResult()) {
                boolean sourceFound = false;
                for (FolderInfo subFolder : subFolders) {
                    String currentSubfolderName = StringUtils.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{folder.getName(), serverDelimiter, subFolder.getDisplayName()});
                    if (StringUtils.compareEquals(currentFolder.getName(), currentSubfolderName, (short) 3)) {
                        sourceFound = true;
                        break;
                    }
                }

                if (!sourceFound) {
                    final ImapFolderInfo finalCurrentFolder = currentFolder;
                    runWithRetry(new VoidCallback() {
                        @Override
                        public void execute() {
                            new ImapDeleteFolderTask(task, finalCurrentFolder.getName()).run();
                        }
                    });
                }
            }
        }

        // Subfolders are restored depth first, each under a path built from this server folder's
        // name, e.g. "Inbox" + "/" + "Work".
        if (settings.getRecursive()) {
            for (FolderInfo subFolder : subFolders) {
                restoreFolder(subFolder, StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{info[0].getName(), serverDelimiter, subFolder.getDisplayName()}));
            }
        }

        Iterable<MessageInfo> sourceMessages = folderInfo.getContents();
        final String finalFolderName2 = folderName;
        // Runs for this folder after any recursion, which ran it for each subfolder, and before
        // this folder's messages are queried.
        runWithRetry(new VoidCallback() {
            @Override
            public void execute() {
                new FolderFetchCommand(task, finalFolderName2).run();
            }
        });
        final ImapMessageQueryTask[] msgQuery = new ImapMessageQueryTask[1];
        msgQuery[0] = new ImapMessageQueryTask(task, null, 0, false, null, true);
        runWithRetry(new VoidCallback() {
            @Override
            public void execute() {
                msgQuery[0].run();
            }
        });
        // Server messages used to decide which source messages already exist.
        Iterable<ImapMessageInfo> fullRange = (ImapMessageInfoCollection) msgQuery[0].getResult();
        final List<MailMessage> batch = new List<MailMessage>();
        for (MessageInfo folderMessage : sourceMessages) {
            MapiMessage currentMessage = storage.extractMessage(folderMessage);

            boolean messageFound = false;
            for (ImapMessageInfo content : fullRange) {
                // A source message counts as present when a server message has the same subject
                // and either the same UTC timestamp or a timestamp equal to DateTime.MinValue, in
                // which case the subject alone decides.
                if (StringUtils.areEqual(content.getSubject(), currentMessage.getSubject()) &&
                        (DateTime.op_Equality(content.getTimestamp().toUniversalTime(),
                                currentMessage.getMessageDate().toUniversalTime()) ||
                                DateTime.op_Equality(content.getTimestamp(), DateTime.MinValue))) {
                    messageFound = true;
                    break;
                }
            }

            if (!messageFound) {
                // Messages not found on the server are converted by the handler registered for
                // their message class before being queued for append.
                IContentHandler handler = ContentHandlerRegistry.getInstance().findHandler(currentMessage.getMessageClass());
                MailMessage message = handler.convert(currentMessage);

                settings.invokeBeforeItemCallback(message);

                batch.addItem(message);
            }

            // Flushes once 100 messages are queued. On an ImapException, messages the error
            // reports as appended are removed from the batch before rethrowing, so a retry by
            // runWithRetry sends only the rest, e.g. 40 of 100 after 60 succeeded.
            if (batch.size() >= 100 && batch.size() > 0) {
                final ImapFolderInfo finalInfo = info[0];
                runWithRetry(new VoidCallback() {
                    @Override
                    public void execute() {
                        try {
                            new ImapAppendMessagesTask(task, finalInfo.getName(), batch, 1).run();
                        } catch (ImapException e) {
                            AppendMessagesResult errorDetails = (AppendMessagesResult) CastHelper.tryCast(e.getErrorDetails(), AppendMessagesResult.class);
                            if (errorDetails != null) {
                                for (KeyValuePair<MailMessage, String> item : errorDetails.getSucceeded()) {
                                    batch.removeItem(item.getKey());
                                }
                            }
                            throw e;
                        }
                    }
                });
                // Reached only after the append succeeds; if every attempt fails, runWithRetry
                // throws and the batch is not cleared.
                batch.clear();
            }
        }

        // Appends the last partial batch, with the same removal of already appended messages on
        // failure.
        if (batch.size() > 0) {
            final ImapFolderInfo finalInfo1 = info[0];
            runWithRetry(new VoidCallback() {
                @Override
                public void execute() {
                    try {
                        new ImapAppendMessagesTask(task, finalInfo1.getName(), batch, 1).run();
                    } catch (ImapException e) {
                        AppendMessagesResult errorDetails = (AppendMessagesResult) CastHelper.tryCast(e.getErrorDetails(), AppendMessagesResult.class);
                        if (errorDetails != null) {
                            for (KeyValuePair<MailMessage, String> item : errorDetails.getSucceeded()) {
                                batch.removeItem(item.getKey());
                            }
                        }
                        throw e;
                    }
                }
            });
            batch.clear();
        }
        // Server messages with no matching source message under the same subject-and-timestamp
        // rule get a deleted flag; every source message is extracted again for each server message
        // checked.
        if (settings.getRemoveNonexistentItems()) {
            for (ImapMessageInfo messageInfo : fullRange) {
                boolean sourceFound = false;
                for (MessageInfo msg : sourceMessages) {
                    MapiMessage currentMessage = storage.extractMessage(msg);
                    if (StringUtils.areEqual(messageInfo.getSubject(), currentMessage.getSubject()) &&
                            (DateTime.op_Equality(messageInfo.getTimestamp().toUniversalTime(), currentMessage.getMessageDate().toUniversalTime()) ||
                            DateTime.op_Equality(messageInfo.getTimestamp(), DateTime.MinValue))) {
                        sourceFound = true;
                        break;
                    }
                }

                if (!sourceFound) {
                    final ImapMessageInfo finalMessageInfo = messageInfo;
                    runWithRetry(new VoidCallback() {
                        @Override
                        public void execute() {
                            new SetDeletedFlagTask(task, finalMessageInfo.getUniqueId(), 0, false).run();
                        }
                    });
                }
            }
        }
        // ImapQueryCommand runs only when the session reports pending updates after the appends
        // and flag changes.
        if (getSession().hasPendingUpdates()) {
            runWithRetry(new VoidCallback() {
                @Override
                public void execute() {
                    new ImapQueryCommand(task).run();
                }
            });
        }
    }

    //ONLY_FOR_INTERNAL_USE
    private void runWithRetry(VoidCallback callback) {
        // Tries the callback up to the configured repeat count plus one, e.g. 2 repeats give 3
        // tries. When the session state is 3, ImapReconnect runs before the first try and after
        // each failure. The configured pause follows every failure, the last one included.
        int attempts = 0;
        if (this.getSession().getState() == 3) {
            new ImapReconnect(this).run();
        }

        // Thrown only if no attempt runs, which happens when the repeat count is below zero;
        // otherwise the last caught exception is thrown.
        RuntimeException lastException = new AsposeException("Operation failed.");
        while (attempts < settings.getNumberOfAttemptsToRrepeat() + 1) {
            try {
                callback.execute();
                return;
            } catch (RuntimeException ex) {
                lastException = ex;

                if (this.getSession().getState() == 3) {
                    new ImapReconnect(this).run();
                }

                ThreadIds.waitForGate(settings.getTimeoutBetweenAttempts());
            }

            attempts++;
        }

        throw lastException;
    }
}
