package com.aspose.email;

/**
 * Value of a parameter read under the registry's default key.
 */
class DefaultParameterValue extends NamedValue3
{
    private final String value;

    public DefaultParameterValue(final String value)
    {
        super("");
        this.value = CsvText.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
