package com.aspose.email;

/**
 * The TZOFFSETTO property of a time zone observance: the UTC offset in use while the time zone observance lasts.
 */
class OffsetToProperty extends HeaderField {
    static final String NAME = "TZOFFSETTO";

    private String offset;

    public OffsetToProperty(String offset) {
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
