/*
 * Constructors for a single-address header of the date kind, built empty, from a copy of a
 * DateTime, parsed from text under a parameter list, or wrapping a date value property.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateProperty extends SingleAddressHeader {
    public DateProperty() {
        super(DATE_KIND);
    }

    public DateProperty(DateTime value) {
        super(DATE_KIND);
        setDateValue(value.Clone());
    }

    public DateProperty(ParameterList parent, String value) {
        super(DATE_KIND, parent);
        setValue(value);
    }

    public DateProperty(DateValueProperty prop) {
        super(DATE_KIND);
        setAddress(prop);
    }
}
