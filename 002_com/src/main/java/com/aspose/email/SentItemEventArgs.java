package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * Event Arguments for SentItem events.
 */
public class SentItemEventArgs extends EventArgs {
    private String sentFolderItemId;

    /**
     * EntityID of item saved to the Sent Items folder.
     *
     * @return EntityID of item saved to the Sent Items folder.
     */
    public final String getSentFolderItemId() {
        return sentFolderItemId;
    }
}
