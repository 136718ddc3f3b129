package com.aspose.email;

/**
 * The VALARM component of a calendar event: a reminder, triggered a duration before (or after) the start.
 */
class VersionProperty extends CalendarProperty {
    static final String NAME = "VALARM";

    public VersionProperty(HeaderCollection properties) {
        super(NAME, properties);
    }

    /**
     * Creates the reminder with its TRIGGER; the caller adds its ACTION.
     */
    public VersionProperty(Duration2 trigger) {
        super(NAME);
        getHeaders().addHeader(new ParsedValue(trigger));
    }

    /**
     * Gets the properties of the reminder.
     */
    public final HeaderCollection getHeaders() {
        return getParameters();
    }

}
