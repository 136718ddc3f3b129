package com.aspose.email;

/**
 * The DTEND property of a calendar component: when the event ends.
 */
class EndDateProperty extends SingleAddressHeader {
    static final String NAME = "DTEND";

    public EndDateProperty(DateValueProperty value) {
        super(NAME);
        setAddress(value);
    }
}
