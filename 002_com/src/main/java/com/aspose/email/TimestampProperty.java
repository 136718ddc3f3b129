/*
 * Constructors for a single-address header of the timestamp kind: empty, with a time zone, from a
 * copied DateTime, from text alone or under a parameter list, or wrapping a date value property.
 * The text forms go through setValue and the DateTime form through setDateValue.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class TimestampProperty extends SingleAddressHeader {
    public TimestampProperty() {
        super(TIMESTAMP_KIND);
    }

    public TimestampProperty(TimeZoneInfo timeZone) {
        super(TIMESTAMP_KIND, timeZone);
    }

    public TimestampProperty(DateTime value) {
        super(TIMESTAMP_KIND);
        setDateValue(value.Clone());
    }

    /**
     * The string is passed to setValue as the header's value, just as the parameter-list form
     * does.
     */
    public TimestampProperty(String headerName) {
        super(TIMESTAMP_KIND);
        setValue(headerName);
    }

    public TimestampProperty(ParameterList parent, String headerValue) {
        super(TIMESTAMP_KIND, parent);
        setValue(headerValue);
    }

    public TimestampProperty(DateValueProperty prop) {
        super(TIMESTAMP_KIND);
        setAddress(prop);
    }
}
