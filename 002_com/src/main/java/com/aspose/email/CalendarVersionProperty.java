package com.aspose.email;

/**
 * The PRODID property of a calendar: the identifier of the product that wrote it.
 */
class CalendarVersionProperty extends HeaderField {
    static final String NAME = "PRODID";

    private String productId;

    public CalendarVersionProperty(String productId) {
        super(NAME);
        setValue(productId);
    }

    @Override
    protected void setValue(String value) {
        this.productId = value;
    }

    @Override
    protected String getValue() {
        return this.productId;
    }
}
