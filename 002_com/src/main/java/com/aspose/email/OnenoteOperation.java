package com.aspose.email;

import com.aspose.email.system.DateTimeOffset;

/**
 * Represents the status of a long-running operation.
 */
public class OnenoteOperation {
    private String id;

    /**
     * Gets the id of the operation.
     *
     * @return The id.
     */
    public final String getId() {
        return id;
    }

    /**
     * Gets the value of the lastAction property. The time of the last action of the operation.
     *
     * @return The time of the last action of the operation.
     */
    public final DateTimeOffset getLastActionDateTime() {
        return lastActionDateTime.Clone();
    }

    private DateTimeOffset lastActionDateTime = new DateTimeOffset();
    private boolean lastActionDateTimeSpecified;

    /**
     * Gets the value indicating whether lastActionDateTime property is specified.
     *
     * @return The value indicating whether lastActionDateTime property is specified.
     */
    public final boolean isLastActionDateTimeSpecified() {
        return lastActionDateTimeSpecified;
    }

    /**
     * Gets the value of createdDateTime property. The time the operation was created.
     *
     * @return The value of createdDateTime property. The time the operation was created.
     */
    public final DateTimeOffset getCreatedDateTime() {
        return createdDateTime.Clone();
    }


    private DateTimeOffset createdDateTime = new DateTimeOffset();
    private boolean createdDateTimeSpecified;

    /**
     * Gets the value indicating whether createdDateTime property is specified.
     *
     * @return The value indicating whether createdDateTime property is specified.
     */
    public final boolean isCreatedDateTimeSpecified() {
        return createdDateTimeSpecified;
    }

    /**
     * Gets the value of error property. The error string.
     *
     * @return The error string.
     */
    public final String getError() {
        return error;
    }

    private String error;

    /**
     * Gets the value of resourceId property. In case the operation created OneNote resource, stores the identifier of the resource.
     *
     * @return The identifier of the resource.
     */
    public final String getResourceId() {
        return resourceId;
    }

    private String resourceId;

    /**
     * Gets the value of resourceLocation property. In case the operation created OneNote resource, stores the location of the resource.
     *
     * @return The location of the resource.
     */
    public final String getResourceLocation() {
        return resourceLocation;
    }

    private String resourceLocation;

    /**
     * Gets the value of status property. The status of the operation.
     *
     * @return The status of the operation.
     */
    public final String getStatus() {
        return status;
    }

    private String status;

    /**
     * Gets the value of percentComplete property.
     *
     * @return Percent of completeness
     */
    public final String getPercentComplete() {
        return percentComplete;
    }

    private String percentComplete;
}
