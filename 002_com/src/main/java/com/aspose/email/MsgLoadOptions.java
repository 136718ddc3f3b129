package com.aspose.email;

/**
 * Specifies the options to use when loading an Outlook message (MSG) file.
 */
public class MsgLoadOptions extends LoadOptions {
    private boolean keepOriginalEmailAddresses;
    private boolean preserveTnefAttachments;

    /**
     * Initializes {@link MsgLoadOptions}.
     */
    public MsgLoadOptions() {
        this.messageFormat = MessageFormat.getMsg();
    }

    /**
     * Gets a value indicating whether the original e-mail addresses of the message are kept.
     */
    public final boolean getKeepOriginalEmailAddresses() {
        return keepOriginalEmailAddresses;
    }

    /**
     * Sets a value indicating whether the original e-mail addresses of the message are kept.
     */
    public final void setKeepOriginalEmailAddresses(boolean value) {
        keepOriginalEmailAddresses = value;
    }

    /**
     * Gets a value indicating whether TNEF attachments are kept as they are.
     */
    public final boolean getPreserveTnefAttachments() {
        return preserveTnefAttachments;
    }

    /**
     * Sets a value indicating whether TNEF attachments are kept as they are.
     */
    public final void setPreserveTnefAttachments(boolean value) {
        preserveTnefAttachments = value;
    }
}
