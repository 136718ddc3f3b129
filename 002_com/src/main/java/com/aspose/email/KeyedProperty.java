package com.aspose.email;

class KeyedProperty extends TimestampedCalendarProperty {
    public KeyedProperty() {
        super(SECONDARY_KEY_TEXT);
    }

    public KeyedProperty(HeaderCollection block) {
        super(SECONDARY_KEY_TEXT, block);
    }
}
