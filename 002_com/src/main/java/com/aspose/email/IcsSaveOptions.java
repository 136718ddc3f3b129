package com.aspose.email;

/**
 * Specifies the options for saving an appointment in iCalendar (ICS) format.
 */
public class IcsSaveOptions extends AppointmentSaveOptions {
    private int action;
    private int sequenceId = -1;
    private int methodType;
    private boolean createNew = true;
    private String productId;
    private String startTimeZone;
    private String endTimeZone;

    /**
     * Initializes a new instance of {@link IcsSaveOptions} with the default settings.
     */
    public IcsSaveOptions() {
        super(0);
    }

    /**
     * Gets new options with the default settings: create a new calendar, action Create,
     * the appointment's own method and sequence number.
     */
    public static IcsSaveOptions getDefault() {
        return new IcsSaveOptions();
    }

    /**
     * Gets or sets the action the saved calendar carries (0 create, 1 update, 2 cancel).
     */
    public final int getAction() {
        return action;
    }

    public final void setAction(int value) {
        action = value;
    }

    /**
     * Gets or sets the sequence number written; a negative value keeps the appointment's own.
     */
    public final int getSequenceId() {
        return sequenceId;
    }

    public final void setSequenceId(int value) {
        sequenceId = value;
    }

    /**
     * Gets or sets the calendar method; 0 keeps the appointment's own.
     */
    public final int getMethodType() {
        return methodType;
    }

    public final void setMethodType(int value) {
        methodType = value;
    }

    /**
     * Gets or sets whether a new calendar is written (true) or the event is added to an existing one.
     */
    public final boolean getCreateNew() {
        return createNew;
    }

    public final void setCreateNew(boolean value) {
        createNew = value;
    }

    /**
     * Gets or sets the product identifier (PRODID) of the calendar.
     */
    public final String getProductId() {
        return productId;
    }

    public final void setProductId(String value) {
        productId = value;
    }

    /**
     * Gets or sets the time zone the start time is written in; empty keeps the appointment's own.
     */
    public final String getStartTimeZone() {
        return startTimeZone;
    }

    public final void setStartTimeZone(String value) {
        startTimeZone = value;
    }

    /**
     * Gets or sets the time zone the end time is written in; empty keeps the appointment's own.
     */
    public final String getEndTimeZone() {
        return endTimeZone;
    }

    public final void setEndTimeZone(String value) {
        endTimeZone = value;
    }
}
