/*
 * Mutable holder for one thumbnail's height, width, source item id, url and content. Each
 * dimension has a separate flag that says whether it was given. The setters keep the value and its
 * flag apart, so setting the height or width leaves its flag unchanged, and callers set both.
 */
package com.aspose.email;

public class Thumbnail {
    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int value) {
        this.height = value;
    }

    /**
     * Returns only the stored flag, which is the one way to tell a height of 0 that was given from
     * a height that was never set.
     */
    public final boolean isHeightSpecified() {
        return this.heightSpecified;
    }

    public final void setHeightSpecified(boolean value) {
        this.heightSpecified = value;
    }

    /// <summary>
    /// Gets and sets integer
    /// </summary>
    private int height;

    /// <summary>
    /// Gets and sets bool
    /// </summary>
    private boolean heightSpecified;

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int value) {
        this.width = value;
    }

    public final boolean isWidthSpecified() {
        return this.widthSpecified;
    }

    public final void setWidthSpecified(boolean value) {
        this.widthSpecified = value;
    }

    /// <summary>
    /// Gets and sets integer
    /// </summary>
    private int width;

    /// <summary>
    /// Gets and sets bool
    /// </summary>
    private boolean widthSpecified;

    public final String getSourceItemId() {
        return this.sourceItemId;
    }

    public final void setSourceItemId(String value) {
        this.sourceItemId = value;
    }

    private String sourceItemId;

    private String url;

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String value) {
        this.url = value;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String value) {
        this.content = value;
    }

    private String content;
}
