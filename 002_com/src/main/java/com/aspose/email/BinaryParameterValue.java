package com.aspose.email;

/**
 * Value of the parameter read under the binary key.
 */
class BinaryParameterValue extends NamedValue3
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
