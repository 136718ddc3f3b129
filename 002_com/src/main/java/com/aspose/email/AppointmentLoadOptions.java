package com.aspose.email;

/**
 * Specifies the options for loading an appointment from iCalendar data.
 */
public class AppointmentLoadOptions {
    private boolean applyLocalTZ;
    private boolean detectEncoding;
    private int eventIndex;
    private boolean ignoreSmtpAddressCheck;

    /**
     * Gets or sets whether the times without a time zone are taken as local times.
     */
    public final boolean getApplyLocalTZ() {
        return applyLocalTZ;
    }

    public final void setApplyLocalTZ(boolean value) {
        applyLocalTZ = value;
    }

    /**
     * Gets or sets whether the text encoding of the calendar is detected instead of read as the default.
     */
    public final boolean getDetectEncoding() {
        return detectEncoding;
    }

    public final void setDetectEncoding(boolean value) {
        detectEncoding = value;
    }

    /**
     * Gets or sets the index of the event to load from a calendar holding several.
     */
    public final int getEventIndex() {
        return eventIndex;
    }

    public final void setEventIndex(int value) {
        eventIndex = value;
    }

    /**
     * Gets or sets whether organizer and attendee addresses are taken without checking them as SMTP addresses.
     */
    public final boolean getIgnoreSmtpAddressCheck() {
        return ignoreSmtpAddressCheck;
    }

    public final void setIgnoreSmtpAddressCheck(boolean value) {
        ignoreSmtpAddressCheck = value;
    }
}
