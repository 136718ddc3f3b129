/*
 * Constructors for a read-only node of the date-time text kind, built empty, from text, from a
 * copied DateTime set with the true flag, or from text under a parameter list.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateTimeTextProperty extends ReadOnlyNode {
    public DateTimeTextProperty() {
        super(DATE_TIME_TEXT_KIND);
    }

    public DateTimeTextProperty(String value) {
        super(DATE_TIME_TEXT_KIND);
        setValue(value);
    }

    public DateTimeTextProperty(DateTime value) {
        super(DATE_TIME_TEXT_KIND);
        setDate(value.Clone(), true);
    }

    public DateTimeTextProperty(ParameterList parent, String value) {
        super(DATE_TIME_TEXT_KIND, parent);
        setValue(value);
    }
}
