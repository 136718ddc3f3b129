package com.aspose.email;

/**
 * The format type parameter of a property value, e.g. of the alternative HTML description.
 */
class ValueParameter extends ParameterValue
{
    private final String value;

    public ValueParameter(final String value)
    {
        super(MESSAGE_KEY);
        this.value = CsvText.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
