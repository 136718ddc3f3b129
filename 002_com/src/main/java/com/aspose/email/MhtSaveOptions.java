package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

/**
 * Options for saving a mail message in MHTML format.
 */
public class MhtSaveOptions extends HeadersFormattingOptions {
    private int mhtFormatOptions = 3;
    private boolean skipInlineImages;
    private boolean checkBodyContentEncoding;
    private int timeout = 3000;
    private EventHandler timeoutReached;

    /**
     * Initializes a new instance of {@link MhtSaveOptions}; the header block is written above the body and the attachments are kept.
     */
    public MhtSaveOptions() {
        this.setMailMessageSaveType(MailMessageSaveType.getMHtmlFormat());
    }

    /**
     * Gets the flags of the MHTML output (1: write the header block, 2: keep the attachments, 8: write the parts without transfer encoding).
     */
    public final int getMhtFormatOptions() {
        return this.mhtFormatOptions;
    }

    public final void setMhtFormatOptions(int value) {
        this.mhtFormatOptions = value;
    }

    /**
     * Gets whether inline images are left out of the body.
     */
    public final boolean getSkipInlineImages() {
        return this.skipInlineImages;
    }

    public final void setSkipInlineImages(boolean value) {
        this.skipInlineImages = value;
    }

    /**
     * Gets whether the body's encoding is checked, and changed when it cannot hold the body, before saving.
     */
    public final boolean getCheckBodyContentEncoding() {
        return this.checkBodyContentEncoding;
    }

    public final void setCheckBodyContentEncoding(boolean value) {
        this.checkBodyContentEncoding = value;
    }

    /**
     * Gets the time in milliseconds the body's clean-up may take.
     */
    public final int getTimeout() {
        return this.timeout;
    }

    public final void setTimeout(int value) {
        this.timeout = value;
    }

    /**
     * Sets the handler called with the message when the clean-up runs out of time.
     */
    public final void setTimeoutReached(EventHandler value) {
        this.timeoutReached = value;
    }

    final void invokeTimeoutHandler(MailMessage message) {
        EventHandler handler = this.timeoutReached;
        if (handler != null) {
            handler.invoke(message, EventArgs.Empty);
        }
    }
}
