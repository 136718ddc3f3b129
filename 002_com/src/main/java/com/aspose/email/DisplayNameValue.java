package com.aspose.email;

/**
 * The common name (display name) parameter of an address property.
 */
class DisplayNameValue extends ParameterValue
{
    private final String value;

    public DisplayNameValue(final String value)
    {
        super(BINARY_KEY);
        this.value = CsvText.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
