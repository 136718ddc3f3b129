package com.aspose.email;

import com.aspose.email.system.AsyncCallback;

/**
 * Providing methods and properties for IMAP asynchronous restoring from backup.
 *
 */
public class ImapRestoreSettingsAsync extends ImapRestoreSettings {
    /**
     * Initializes a new instance of the ImapRestoreSettingsAsync class.
     */
    public ImapRestoreSettingsAsync() {
    }

    ImapRestoreSettingsAsync(ImapRestoreSettings restoreSettings) {
        this.setConnection(restoreSettings.getConnection());
        this.setOptions(restoreSettings.getOptions());
        this.setFolders(restoreSettings.getFolders());
        this.setBeforeItemCallback(restoreSettings.getBeforeItemCallback());
    }

    private AsyncCallback callback;

    /**
     * Gets the callback for the asynchronous operation.
     *
     * @return the callback for the asynchronous operation.
     */
    public final AsyncCallback getCallback() {
        return callback;
    }

    /**
     * Sets the callback for the asynchronous operation.
     *
     * @param value the callback for the asynchronous operation.
     */
    public final void setCallback(AsyncCallback value) {
        callback = value;
    }

    private Object state;

    /**
     * A user-defined object that qualifies or contains information about an asynchronous operation.
     *
     * @return A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final Object getState() {
        return state;
    }

    /**
     * Sets value of a user-defined object that qualifies or contains information about an asynchronous operation.
     *
     * @param value A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final void setState(Object value) {
        state = value;
    }
}
