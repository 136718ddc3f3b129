package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Options for saving a mail message in MHTML format.
 */
public class MhtSaveOptions extends SaveOptions {
    private int mhtFormatOptions = 1;
    private String cssStyles;
    private boolean skipInlineImages;
    private boolean checkBodyContentEncoding;
    private final Dictionary<String, String> formatTemplates = new Dictionary<String, String>();
    private int timeout = 3000;
    private EventHandler timeoutReached;

    /**
     * Initializes a new instance of {@link MhtSaveOptions}; the headers are written above the body.
     */
    public MhtSaveOptions() {
        this.setMailMessageSaveType(MailMessageSaveType.getMHtmlFormat());
    }

    /**
     * Gets the flags of the MHTML output (1: write the header block).
     */
    public final int getMhtFormatOptions() {
        return this.mhtFormatOptions;
    }

    public final void setMhtFormatOptions(int value) {
        this.mhtFormatOptions = value;
    }

    /**
     * Gets the CSS styles applied to the output.
     */
    public final String getCssStyles() {
        return this.cssStyles;
    }

    public final void setCssStyles(String value) {
        this.cssStyles = value;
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
     * Gets the format templates of the header fields, by field name.
     */
    public final Dictionary<String, String> getFormatTemplates() {
        return this.formatTemplates;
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
