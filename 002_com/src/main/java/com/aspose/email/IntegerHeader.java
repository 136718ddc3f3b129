package com.aspose.email;

import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.GenderConverter;

/**
 * Represents a Header field with a integer value.
 */
//ONLY_FOR_INTERNAL_USE
class IntegerHeader extends HeaderField {
    private int value;

    /**
     * The integer value.
     */
    public int getIntValue() {
        return value;
    }

    /**
     * Instantiates a new instance of the IntegerHeader class.
     */
    public IntegerHeader() {
        super(INTEGER_FIELD);
    }

    /**
     * Instantiates a new instance of the IntegerHeader class.
     */
    public IntegerHeader(ParameterList tokenNode, String headerName) {
        super(INTEGER_FIELD, tokenNode);
        setValue(headerName);
    }

    /**
     * Instantiates a new instance of the IntegerHeader class.
     *
     * @param value The Integer header value.
     */
    public IntegerHeader(int value) {
        super(INTEGER_FIELD);
        this.value = value;
    }

    /**
     * Set string value.
     *
     * @param value The string value.
     */
    @Override
    protected void setValue(String value) {
        this.value = GenderConverter.toInt32(value);
    }

    /**
     * Gets string value.
     *
     * @return The string value.
     */
    @Override
    protected String getValue() {
        return ContentHelper.toText(Integer.valueOf(getIntValue()));
    }
}
