package com.aspose.email;

/**
 * Load options to open a message stored in MHTML format.
 */
public class MhtmlLoadOptions extends LoadOptions {
    private boolean preserveTnefAttachments;

    /**
     * Initializes a new instance of {@link MhtmlLoadOptions}.
     */
    public MhtmlLoadOptions() {
        this.messageFormat = MessageFormat.getMht();
    }

    /**
     * Gets whether TNEF attachments (winmail.dat) are kept as they are instead of being unpacked.
     */
    public final boolean getPreserveTnefAttachments() {
        return this.preserveTnefAttachments;
    }

    public final void setPreserveTnefAttachments(boolean value) {
        this.preserveTnefAttachments = value;
    }
}
