/*
 * Runs long-lived monitoring of one folder on an attached connection. execute gives the idle
 * command its starting message list, either the caller's or one fetched by a folder command and a
 * message query. It then runs a folder command for the monitored folder and runs the idle command.
 * A runtime failure marks the task failed and goes to the error handler, together with the folder
 * name and the monitor's current messages.
 */
package com.aspose.email;

class ImapMonitoringTask extends ImapTask {

    private final ImapIdleCommand monitor;
    private final ImapMonitoringErrorEventHandler errorHandler;
    private final ImapMessageInfoCollection knownMessages;


    public ImapMonitoringTask(ImapConnection session, String folderName,
            ImapMonitoringEventHandler listener, ImapMonitoringErrorEventHandler errorHandler, ImapMessageInfoCollection knownMessages) {
        super(StringDecoder.decode(new byte[]{}), session.getClient());
        attachConnection(session);

        this.monitor = new ImapIdleCommand(this);
        this.monitor.setFolderName(folderName);
        this.monitor.setListener(listener);
        this.errorHandler = errorHandler;
        this.knownMessages = knownMessages;
    }

    @Override
    public int getPeriod() {
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        return 24 * 60 * 60 * 1000;
    }

    @Override
    void execute() {
        monitor.setKnownMessages(fetchMessages());
        // With caller-supplied messages the sync event is set at once. A polling task waiting on
        // that event can then start its first comparison.
        if (knownMessages != null) {
            monitor.getSyncEvent().set();
        }

        FolderListCommand folderListCommand = new FolderListCommand(this, monitor.getFolderName());
        folderListCommand.run();

        try {
            monitor.run();
        } catch (RuntimeException ex) {
            fail(ex);
            ImapMonitoringErrorEventArgs args =
                    new ImapMonitoringErrorEventArgs(monitor.getFolderName(), ex, monitor.getMessages());
            errorHandler.invoke(this, args);
        }
    }
    
    /**
     * Returns the caller's collection unchanged when one was given. Otherwise it runs a folder
     * command and a message query and returns the query's result.
     */
    private ImapMessageInfoCollection fetchMessages() {
        if (knownMessages != null) {
            return knownMessages;
        }

        FolderListCommand folderListCommand = new FolderListCommand(this, monitor.getFolderName());
        folderListCommand.run();

        ImapMessageQueryTask messageQueryTask = new ImapMessageQueryTask(this, null, 0L, false, null, true);
        messageQueryTask.run();
        return (ImapMessageInfoCollection) messageQueryTask.getResult();
    }

    public final ImapIdleCommand getMonitor() {
        return monitor;
    }
}
