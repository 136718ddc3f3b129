package com.aspose.email;

/**
 * The ORGANIZER property of a calendar component: the address (a mailto: URI) of the organizer,
 * with the organizer's name as a parameter.
 */
class OrganizerProperty extends HeaderField {
    static final String NAME = "ORGANIZER";

    private String address;

    public OrganizerProperty() {
        super(NAME);
    }

    public OrganizerProperty(ParameterList parameters, String address) {
        super(NAME, parameters);
        setValue(address);
    }

    @Override
    protected void setValue(String value) {
        this.address = value;
    }

    @Override
    protected String getValue() {
        return this.address;
    }
}
