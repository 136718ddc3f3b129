package com.aspose.email;

/**
 * The formats {@link Appointment#getAppointmentText(AppointmentFormattingOptions)} writes the appointment's fields
 * with: each is a format string whose {0} takes the field's value.
 */
public class AppointmentFormattingOptions {
    private final boolean textFormat;
    private String titleFormat;
    private String organizerFormat;
    private String startDateFormat;
    private String endDateFormat;
    private String timezoneFormat;
    private String locationFormat;
    private String descriptionFormat;
    private String cssStyles;

    /**
     * Initializes the default formats of plain text (true) or html (false).
     */
    public AppointmentFormattingOptions(boolean isTextFormat) {
        textFormat = isTextFormat;
        if (isTextFormat) {
            titleFormat = "{0}\r\n";
            organizerFormat = "Organizer: {0}\r\n";
            startDateFormat = "Start: {0}\r\n";
            endDateFormat = "End: {0}\r\n";
            timezoneFormat = "Time zone: {0}\r\n";
            locationFormat = "Location: {0}\r\n";
            descriptionFormat = "\r\n{0}\r\n";
        } else {
            titleFormat = "<h3>{0}</h3>";
            organizerFormat = "<p><b>Organizer:</b> {0}</p>";
            startDateFormat = "<p><b>Start:</b> {0}</p>";
            endDateFormat = "<p><b>End:</b> {0}</p>";
            timezoneFormat = "<p><b>Time zone:</b> {0}</p>";
            locationFormat = "<p><b>Location:</b> {0}</p>";
            descriptionFormat = "<p>{0}</p>";
        }
    }

    /**
     * Gets whether the appointment is written as plain text (else as html).
     */
    public final boolean isTextFormat() {
        return textFormat;
    }

    /**
     * Gets or sets the format of the subject.
     */
    public final String getTitleFormat() {
        return titleFormat;
    }

    public final void setTitleFormat(String value) {
        titleFormat = value;
    }

    /**
     * Gets or sets the format of the organizer.
     */
    public final String getOrganizerFormat() {
        return organizerFormat;
    }

    public final void setOrganizerFormat(String value) {
        organizerFormat = value;
    }

    /**
     * Gets or sets the format of the start date and time.
     */
    public final String getStartDateFormat() {
        return startDateFormat;
    }

    public final void setStartDateFormat(String value) {
        startDateFormat = value;
    }

    /**
     * Gets or sets the format of the end date and time.
     */
    public final String getEndDateFormat() {
        return endDateFormat;
    }

    public final void setEndDateFormat(String value) {
        endDateFormat = value;
    }

    /**
     * Gets or sets the format of the time zone.
     */
    public final String getTimezoneFormat() {
        return timezoneFormat;
    }

    public final void setTimezoneFormat(String value) {
        timezoneFormat = value;
    }

    /**
     * Gets or sets the format of the location.
     */
    public final String getLocationFormat() {
        return locationFormat;
    }

    public final void setLocationFormat(String value) {
        locationFormat = value;
    }

    /**
     * Gets or sets the format of the description.
     */
    public final String getDescriptionFormat() {
        return descriptionFormat;
    }

    public final void setDescriptionFormat(String value) {
        descriptionFormat = value;
    }

    /**
     * Gets or sets the css styles put into the head of the html.
     */
    public final String getCssStyles() {
        return cssStyles;
    }

    public final void setCssStyles(String value) {
        cssStyles = value;
    }
}
