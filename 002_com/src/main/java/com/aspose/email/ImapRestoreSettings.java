package com.aspose.email;

/**
 * Providing methods and properties for IMAP restoring from backup.
 *
 */
public class ImapRestoreSettings {
    private final Object settingsLock = new Object();

    private IConnection connection;

    /**
     * Gets connection.
     *
     * @return Connection.
     */
    public final IConnection getConnection() {
        synchronized (settingsLock) {
            return connection;
        }
    }

    /**
     * Sets connection.
     *
     * @param value The connection value.
     */
    public final void setConnection(IConnection value) {
        synchronized (settingsLock) {
            connection = value;
        }
    }

    private int options;

    /**
     * Gets options.
     *
     * @return Options.
     */
    public final int getOptions() {
        synchronized (settingsLock) {
            return options;
        }
    }

    /**
     * Sets options.
     *
     * @param value The options value.
     */
    public final void setOptions(int value) {
        synchronized (settingsLock) {
            options = value;
        }
    }

    private ImapFolderInfoCollection folders;

    /**
     * All folders restoring from backup.
     *
     * @return All folders restoring from backup.
     */
    public final ImapFolderInfoCollection getFolders() {
        synchronized (settingsLock) {
            return folders;
        }
    }

    public final void setFolders(ImapFolderInfoCollection value) {
        synchronized (settingsLock) {
            folders = value;
        }
    }

    private final Object callbackLock = new Object();

    private BeforeItemCallback beforeItemCallback;

    /**
     * Provides a way to intervene in restoring from backup.
     * This callback executed before each item restoring from backup.
     *
     * @return Provides a way to intervene in restoring from backup.
     * This callback executed before each item restoring from backup.
     */
    public final BeforeItemCallback getBeforeItemCallback() {
        synchronized (callbackLock) {
            return beforeItemCallback;
        }
    }

    /**
     * Sets value of provides a way to intervene in restoring from backup.
     *
     * @param value Provides a way to intervene in restoring from backup.
     */
    public final void setBeforeItemCallback(BeforeItemCallback value) {
        synchronized (callbackLock) {
            beforeItemCallback = value;
        }
    }

    final void invokeBeforeItemCallback(Object item) {
        ItemCallbackArgs args = new ItemCallbackArgs(item);
        synchronized (callbackLock) {
            if (beforeItemCallback != null) {
                try {
                    beforeItemCallback.invoke(args);
                } catch (RuntimeException ex) {
                    // Exceptions thrown by the callback are ignored.
                }
            }
        }
    }

    private boolean restoreConnection = true;

    /**
     * If this flag set to true after an error all the folders on that connection will be restored.
     * If this flag set to false after an error only failed stored will be restored.
     * true by default.
     *
     * @return If this flag set to true after an error all the folders on that connection will be restored.
     * If this flag set to false after an error only failed stored will be restored.
     * true by default.
     */
    public final boolean getRestoreConnection() {
        synchronized (settingsLock) {
            return restoreConnection;
        }
    }

    /**
     * If this flag set to true after an error all the folders on that connection will be restored.
     * If this flag set to false after an error only failed stored will be restored.
     * true by default.
     *
     * @param value If this flag set to true after an error all the folders on that connection will be restored.
     *              If this flag set to false after an error only failed stored will be restored.
     *              true by default.
     */
    public final void setRestoreConnection(boolean value) {
        synchronized (settingsLock) {
            restoreConnection = value;
        }
    }

    private int numberOfAttemptsToRepeat = 3;

    /**
     * Gets the number of attempts to restore item.
     * If 0 then no attempts would be taken.
     * Default value is 3.
     * In case of negative value 0 is returned.
     *
     * @return The number of attempts to restore item.
     */
    public final int getNumberOfAttemptsToRrepeat() {
        synchronized (settingsLock) {
            return (numberOfAttemptsToRepeat < 0 ? 0 : numberOfAttemptsToRepeat);
        }
    }

    /**
     * Sets the number of attempts to restore item.
     * If 0 then no attempts would be taken.
     * Default value is 3.
     * In case of negative value 0 is returned.
     *
     * @param value The number of attempts to restore item.
     */
    public final void setNumberOfAttemptsToRrepeat(int value) {
        synchronized (settingsLock) {
            numberOfAttemptsToRepeat = value;
        }
    }

    private int timeoutBetweenAttempts = 1000;

    /**
     * Gets the time (in milliseconds) between attempts to restore item.
     * If value is 0 or less no timeout is taken.
     * Default value is 1000 milliseconds.
     * In case of negative value 0 is returned.
     *
     * @return The time (in milliseconds) between attempts to restore item.
     */
    public final int getTimeoutBetweenAttempts() {
        synchronized (settingsLock) {
            return (timeoutBetweenAttempts < 0 ? 0 : timeoutBetweenAttempts);
        }
    }

    /**
     * Sets the time (in milliseconds) between attempts to restore item.
     * If value is 0 or less no timeout is taken.
     * Default value is 1000 milliseconds.
     * In case of negative value 0 is returned.
     *
     * @param value The time (in milliseconds) between attempts to restore item.
     */
    public final void setTimeoutBetweenAttempts(int value) {
        synchronized (settingsLock) {
            timeoutBetweenAttempts = value;
        }
    }

    /**
     * Gets whether the absent folder must be removed.
     *
     * @return Whether the absent folder must be removed.
     */
    public final boolean getRemoveNonexistentFolders() {
        return (getOptions() & 2) == 2;
    }

    /**
     * Sets whether the absent folder must be removed.
     *
     * @param value Whether the absent folder must be removed.
     */
    public final void setRemoveNonexistentFolders(boolean value) {
        if (value) {
            setOptions(getOptions() | 2);
        } else {
            setOptions(getOptions() & ~2);
        }
    }

    /**
     * Gets whether the absent item must be removed.
     *
     * @return Whether the absent item must be removed.
     */
    public final boolean getRemoveNonexistentItems() {
        return (getOptions() & 4) == 4;
    }

    /**
     * Sets whether the absent item must be removed.
     *
     * @param value Whether the absent item must be removed.
     */
    public final void setRemoveNonexistentItems(boolean value) {
        if (value) {
            setOptions(getOptions() | 4);
        } else {
            setOptions(getOptions() & ~4);
        }
    }

    /**
     * Gets whether the backup must be restored recursively.
     *
     * @return Whether the backup must be restored recursively.
     */
    public final boolean getRecursive() {
        return (getOptions() & 1) == 1;
    }

    /**
     * Sets whether the backup must be restored recursively.
     *
     * @param value Whether the backup must be restored recursively.
     */
    public final void setRecursive(boolean value) {
        if (value) {
            setOptions(getOptions() | 1);
        } else {
            setOptions(getOptions() & ~1);
        }
    }

    /**
     * <p>Converts restore options number to <see cref="ImapRestoreSettings" /> instance.</p>
     *
     * @param options Restore options number.
     * @return <see cref="ImapRestoreSettings" /> instance.
     */
    public static ImapRestoreSettings to_RestoreSettings(int options) {
        ImapRestoreSettings restoreSettings = new ImapRestoreSettings();
        restoreSettings.setOptions(options);
        return restoreSettings;
    }
}
