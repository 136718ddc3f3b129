/*
 * Constructors for a single-address header of the enabled kind; only the no-argument form installs
 * a fresh DateTimeProperty as its address.
 */
package com.aspose.email;

class EnabledProperty extends SingleAddressHeader {
    public EnabledProperty() {
        super(ENABLED_KIND);
        setAddress(new DateTimeProperty(true));
    }

    public EnabledProperty(TimeZoneInfo timeZone) {
        super(ENABLED_KIND, timeZone);
    }

    public EnabledProperty(ParameterList parent, String value) {
        super(ENABLED_KIND, parent);
        setValue(value);
    }
}
