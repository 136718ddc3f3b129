package com.aspose.email;

/**
 * The TZOFFSETFROM property of a time zone observance: the UTC offset in use before the time zone observance starts.
 */
class OffsetFromProperty extends HeaderField {
    static final String NAME = "TZOFFSETFROM";

    private String offset;

    public OffsetFromProperty(String offset) {
        super(NAME);
        setValue(offset);
    }

    @Override
    protected void setValue(String value) {
        this.offset = value;
    }

    @Override
    protected String getValue() {
        return this.offset;
    }
}
