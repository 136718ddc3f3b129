package com.aspose.email;

/**
 * Load options to make a message from an HTML document.
 */
public class HtmlLoadOptions extends LoadOptions {
    private String pathToResources;
    private boolean addPlainTextView;

    /**
     * Initializes a new instance of {@link HtmlLoadOptions}.
     */
    public HtmlLoadOptions() {
        this.messageFormat = MessageFormat.getHtml();
    }

    /**
     * Gets the folder holding the resources (images, style sheets) the HTML refers to.
     */
    public final String getPathToResources() {
        return this.pathToResources;
    }

    public final void setPathToResources(String value) {
        this.pathToResources = value;
    }

    /**
     * Gets whether a plain-text body made from the HTML is added to the message.
     */
    public final boolean shouldAddPlainTextView() {
        return this.addPlainTextView;
    }

    public final void setAddPlainTextView(boolean value) {
        this.addPlainTextView = value;
    }
}
