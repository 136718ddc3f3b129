package com.aspose.email;

/**
 * Load options to open a message stored in EML format.
 */
public class EmlLoadOptions extends LoadOptions {
    private boolean preserveTnefAttachments;

    /**
     * Initializes a new instance of {@link EmlLoadOptions}.
     */
    public EmlLoadOptions() {
        this.messageFormat = MessageFormat.getEml();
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
