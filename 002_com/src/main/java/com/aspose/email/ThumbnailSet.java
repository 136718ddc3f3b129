/*
 * Groups an id with four Thumbnail references in the slots large, medium, small and source. Each
 * setter stores the reference it is given, so later changes to that Thumbnail show through this
 * set. A slot that was never set returns null.
 */
package com.aspose.email;

public class ThumbnailSet {
    public final String getId() {
        return this.id;
    }

    public final void setId(String value) {
        this.id = value;
    }
    /**
     * Gets and sets id
     */
    private String id;

    public final Thumbnail getLarge() {
        return this.large;
    }

    public final void setLarge(Thumbnail value) {
        this.large = value;
    }
    /**
     * Gets and sets Thumbnail
     */
    private Thumbnail large;
    
    public final Thumbnail getMedium() {
        return this.medium;
    }

    public final void setMedium(Thumbnail value) {
        this.medium = value;
    }
    /**
     * Gets and sets thumbnail
     */
    private Thumbnail medium;
    
    public final Thumbnail getSmall() {
        return this.small;
    }

    public final void setSmall(Thumbnail value) {
        this.small = value;
    }
    /**
     * Gets and sets small
     */
    private Thumbnail small;
    
    public final Thumbnail getSource() {
        return this.source;
    }

    public final void setSource(Thumbnail value) {
        this.source = value;
    }
    /**
     * Gets and sets source
     */    
    private Thumbnail source;
}
