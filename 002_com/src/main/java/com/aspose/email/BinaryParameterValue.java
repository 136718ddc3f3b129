package com.aspose.email;

/**
 * Value of the parameter read under the binary key (the common name).
 */
class BinaryParameterValue extends ParameterValue
{
    private final String value;

    public BinaryParameterValue(final String value)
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
