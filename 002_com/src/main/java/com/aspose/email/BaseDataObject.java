package com.aspose.email;

/**
 * Base of the objects read from and sent to the Google services: the object's kind,
 * its id and its entity tag.
 */
public abstract class BaseDataObject {
    private final String kind;
    private String id;
    private String eTag;

    protected BaseDataObject(String kind) {
        this(kind, null, null);
    }

    protected BaseDataObject(String kind, String id, String eTag) {
        this.kind = kind;
        this.id = id;
        this.eTag = eTag;
    }

    /**
     * Gets the type of the object.
     */
    public final String getKind() {
        return kind;
    }

    /**
     * Gets the identifier of the object.
     */
    public final String getId() {
        return id;
    }

    /**
     * Sets the identifier of the object.
     */
    public final void setId(String value) {
        id = value;
    }

    /**
     * Gets the entity tag of the object.
     */
    public final String getETag() {
        return eTag;
    }

    /**
     * Sets the entity tag of the object.
     */
    public final void setETag(String value) {
        eTag = value;
    }
}
