/*
 * A header property whose value is either parsed into a PeriodList or left to the base class as
 * plain text, depending on its value-type parameter.
 */
package com.aspose.email;

class CustomTextProperty extends AddressListHeader {
    private PeriodList textValue;

    public PeriodList getTextValue() {
        return textValue;
    }

    public CustomTextProperty() {
        super(customTextType);
    }

    public CustomTextProperty(ParameterList ownder, String value) {
        super(customTextType, ownder);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        // The value-type parameter is read on every set, so a PERIOD type sends the text to the
        // period list and any other type stores it through the base class.
        if (VCardTokenType.PERIOD.matches(getParameter(NamedValue3.VALUE_TYPE_PARAMETER)))
            this.textValue = new PeriodList(value);
        else
            super.setValue(value);
    }

    @Override
    protected String getValue() {
        // A parsed period list takes priority and is rendered back to text, and otherwise the base
        // value is returned.
        if (getTextValue() != null) {
            return CsvText.toText(getTextValue());
        }

        return super.getValue();
    }
}
