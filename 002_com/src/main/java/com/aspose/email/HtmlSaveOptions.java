package com.aspose.email;

/**
 * Options for saving a mail message in HTML format.
 */
public class HtmlSaveOptions extends HeadersFormattingOptions {
    private int htmlFormatOptions;
    private int resourceRenderingMode = ResourceRenderingMode.EmbedIntoHtml;
    private boolean checkBodyContentEncoding;
    private SaveResourceHandler saveResourceHandler;
    private ResourceHtmlRenderingHandler resourceHtmlRendering;

    /**
     * Initializes a new instance of {@link HtmlSaveOptions}.
     */
    public HtmlSaveOptions() {
        this.setMailMessageSaveType(MailMessageSaveType.getHtmlFormat());
    }

    /**
     * Gets the flags of the HTML output (1: write the header block, further bits select the header fields).
     */
    public final int getHtmlFormatOptions() {
        return this.htmlFormatOptions;
    }

    public final void setHtmlFormatOptions(int value) {
        this.htmlFormatOptions = value;
    }

    /**
     * Gets how resources are rendered, one of {@link ResourceRenderingMode}.
     */
    public final int getResourceRenderingMode() {
        return this.resourceRenderingMode;
    }

    public final void setResourceRenderingMode(int value) {
        this.resourceRenderingMode = value;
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
     * Gets the handler that saves the resources and returns their paths.
     */
    public final SaveResourceHandler getSaveResourceHandler() {
        return this.saveResourceHandler;
    }

    public final void setSaveResourceHandler(SaveResourceHandler value) {
        this.saveResourceHandler = value;
    }

    /**
     * Sets the handler asked for the path and caption of each resource while rendering.
     */
    public final void setResourceHtmlRendering(ResourceHtmlRenderingHandler value) {
        this.resourceHtmlRendering = value;
    }

    final void raiseRendering(AttachmentBase resource, ResourceHtmlRenderingEventArgs e) {
        ResourceHtmlRenderingHandler handler = this.resourceHtmlRendering;
        if (handler != null) {
            handler.invoke(resource, e);
        }
    }
}
