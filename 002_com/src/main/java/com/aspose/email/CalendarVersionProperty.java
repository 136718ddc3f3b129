package com.aspose.email;

/**
 * The VERSION property of a calendar: the version of the iCalendar format it is written in.
 */
class CalendarVersionProperty extends HeaderField {
    static final String NAME = "VERSION";

    private String version;

    public CalendarVersionProperty(String version) {
        super(NAME);
        setValue(version);
    }

    @Override
    protected void setValue(String value) {
        this.version = value;
    }

    @Override
    protected String getValue() {
        return this.version;
    }
}
