/*
 * Holds the settings for one restore operation: an int of RestoreOptions flags, the folder
 * collection to restore and a callback run before each item. Fields start as 0 or null and change
 * only through the accessors.
 */
package com.aspose.email;

public class RestoreSettings {

    // Restore operation options
    private int options;

    // Restore folders list
    private ExchangeFolderInfoCollection folders;

    // Restore operation before item callback
    private BeforeItemCallback beforeItemCallback;

    public final int getOptions() {
        return options;
    }

    /**
     * The int is taken as is; nothing here checks that it combines only RestoreOptions flags.
     */
    public final void setOptions(int value) {
        options = value;
    }

    public final ExchangeFolderInfoCollection getFolders() {
        return folders;
    }

    public final void setFolders(ExchangeFolderInfoCollection value) {
        folders = value;
    }

    public final BeforeItemCallback getBeforeItemCallback() {
        return beforeItemCallback;
    }

    public final void setBeforeItemCallback(BeforeItemCallback value) {
        beforeItemCallback = value;
    }
}
