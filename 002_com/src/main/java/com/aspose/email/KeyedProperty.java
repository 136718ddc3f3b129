package com.aspose.email;

class KeyedProperty extends TimestampedCalendarProperty {
    public KeyedProperty() {
        super(KEYED_KIND);
    }

    public KeyedProperty(HeaderCollection block) {
        super(KEYED_KIND, block);
    }
}
